/*
 * Tests BestFriendsFragment shown inside MainActivity. showRanking hands ten friends, with 11 down
 * to 2 interactions, to onFriendsSelected after storing a chosen total in
 * MainActivity.interactionCount, and the tests read rows from the list adapter. They check names,
 * percentages in local and total mode, medals, row colours, pictures, the header and the help
 * dialog. They also check that the fragment added without friends shows a toast and pops itself,
 * and that the thank-you tap first requests publish_actions, then uploads a tagged photo. Static
 * state is reset before and after each test.
 */
package it.solvaria.lovelikes.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookStandIn;
import com.facebook.Session;

import it.solvaria.lovelikes.Host;
import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.activity.MainActivity;
import it.solvaria.lovelikes.data.Friends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The ranking and the thank-you, from MainActivity as the search hands on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BestFriendsFragmentTest {

    private MainActivity main;
    private ListView list;
    /**
     * Kept so a test can replace one entry after the list is shown.
     */
    private Friends[] friends;

    @Before
    @After
    public void reset() {
        FacebookStandIn.reset();
        Host.resetPicasso();
    }

    /** Ten friends with 11 down to 2 interactions (65 in all) out of the given total. */
    private void showRanking(int total) {
        Host.registerSpiceService();
        Host.registerPictureServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        friends = new Friends[10];
        for (int i = 0; i < 10; i++) {
            friends[i] = new Friends();
            friends[i].setId(String.valueOf(2001 + i));
            friends[i].setName("Friend " + i);
            friends[i].setNumLikes(11 - i);
        }
        // interactionCount is static, so it is set before onFriendsSelected and stays at this
        // value until set again.
        MainActivity.interactionCount = total;
        // "7" and "days" become the header text checked later, ending in "Last 7 days".
        main.onFriendsSelected(friends, "7", "days");
        Host.run(300);
        list = (ListView) main.findViewById(R.id.listaBestFriends);
    }

    private View row(int position) {
        // Adapter position 0 is the header, hence the +1. A null convertView makes a fresh row, so
        // it reflects the current preferences.
        return list.getAdapter().getView(position + 1, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void ranking() {
        showRanking(300);
        // The top three show 3, 2 and 1 cups; ranks four to six show three medals each; the rest
        // show none.
        final int[] medals = {3, 2, 1, 3, 3, 3, 0, 0, 0, 0};
        // Light blue for the top three, green for the next three, yellow for the next three, and
        // red for the last.
        final int[] colours = {R.color.ll_blue_light, R.color.ll_blue_light, R.color.ll_blue_light, R.color.ll_green,
                R.color.ll_green, R.color.ll_green, R.color.yellow_progress, R.color.yellow_progress,
                R.color.yellow_progress, R.color.ll_red};
        for (int i = 0; i < 10; i++) {
            final View row = row(i);
            assertEquals("Friend " + i, text(row, R.id.nomeUser));
            // local mode: share of the 65 listed
            assertEquals((100 * (11 - i) / 65) + "%", text(row, R.id.percentuale));
            int shown = 0;
            for (int id : new int[] {R.id.premio1, R.id.premio2, R.id.premio3}) {
                final ImageView medal = (ImageView) row.findViewById(id);
                if (medal.getVisibility() == View.VISIBLE) {
                    shown++;
                    assertEquals(main.getResources().getDrawable(i < 3 ? R.drawable.cup : R.drawable.medagliaprov)
                            .getConstantState(), medal.getDrawable().getConstantState());
                }
            }
            assertEquals(medals[i], shown);
            assertEquals(main.getColor(colours[i]),
                    ((ColorDrawable) row.findViewById(R.id.ringrazia_layout).getBackground()).getColor());
        }
        // the rows on screen show their friends' pictures
        assertTrue(list.getChildCount() > 3);
        for (int i = 1; i < list.getChildCount(); i++) {
            final ImageView avatar = (ImageView) list.getChildAt(i).findViewById(R.id.userImg);
            // List child 0 is the header, so child i is friend i − 1, whose id is 2000 + i.
            final int colour = FacebookStandIn.pictureColor(String.valueOf(2000 + i));
            assertTrue(Host.until(() -> Host.centreColor(avatar) == colour));
        }
        // total mode: share of all 300 interactions of the search
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putString("pref_percentuale", main.getString(R.string.perc_totale)).commit();
        // 100 × 11 / 300 = 3 gives "3%"; the last friend's 2 of 300 is under one percent and shows
        // "<1 %".
        assertEquals("3%", text(row(0), R.id.percentuale));
        assertEquals("<1 %", text(row(9), R.id.percentuale));
        // A friend with no count set must still show "<1 %" rather than fail.
        friends[9] = new Friends(); // a profile that got no count: none of the total
        friends[9].setId("2010");
        assertEquals("<1 %", text(row(9), R.id.percentuale));

        assertTrue(text(list, R.id.headerListView).endsWith("Last 7 days"));
        final View help = list.findViewById(R.id.lovelikesUnitHelp);
        help.performClick();
        final Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("IMG_UNITA_MISURA_LL", intent.getStringExtra("type"));
        // The help dialog is started with its checkbox extra set to true.
        assertTrue(intent.getBooleanExtra("checkbox", false));
        final Activity dialog = Robolectric.buildActivity(DialogAlertCustomActivity.class, intent).setup().get();
        // Ticking the checkbox before OK is what leads to the help icon being hidden once the
        // result comes back.
        dialog.findViewById(R.id.checkbox).performClick();
        dialog.findViewById(R.id.ok).performClick();
        Host.run(500);
        assertTrue(dialog.isFinishing());
        shadowOf(main).receiveResult(intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals(View.GONE, help.getVisibility());
    }

    /** Opened without friends, the ranking says so and goes back. */
    @Test
    public void withoutFriendsTheRankingSaysSoAndGoesBack() {
        Host.registerSpiceService();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.mainConteinerFragments, new BestFriendsFragment()).addToBackStack(null).commit();
        Host.run(300);
        assertEquals(main.getString(R.string.errore_visualizzazione_amici), ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void thankYou() {
        // Only public_profile is granted, so the first tap has no publish_actions.
        Session.getActiveSession().open(Arrays.asList("public_profile"));
        showRanking(65);
        // without publish_actions the tap asks for it, and nothing else
        list.getChildAt(2).performClick();
        Host.run(300);
        // The first tap starts no dialog; it only adds publish_actions to the session.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));

        list.getChildAt(2).performClick();
        Host.run(300);
        final Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(intent.getStringExtra("message").contains("Friend 1"));
        // The hint names the friend and the rank wording, here "second" for the second row.
        assertEquals("Thanks Friend 1, you were my second best friend in the last 7 days! ", intent.getStringExtra("hint"));
        final Activity dialog = Robolectric.buildActivity(DialogAlertCustomActivity.class, intent).setup().get();
        Host.run(300);
        dialog.findViewById(R.id.ok).performClick();
        Host.run(500);
        assertTrue(dialog.isFinishing());
        shadowOf(main).receiveResult(intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertTrue(Host.until(() -> main.getString(R.string.foto_taggata, "Friend 1").equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, FacebookStandIn.getUploadedPhotos().size());
        final FacebookStandIn.Photo photo = FacebookStandIn.getUploadedPhotos().get(0);
        // The uploaded message is the hint with " #LoveLikes" appended.
        assertEquals(intent.getStringExtra("hint") + " #LoveLikes", photo.message);
        // Only the thanked friend, 2002, is tagged.
        assertEquals(Arrays.asList("2002"), photo.tags);
        assertTrue(contains(photo.bitmap, FacebookStandIn.pictureColor("2002"))); // the row's picture
    }

    /**
     * Scans the bitmap column by column and returns true at the first pixel whose ARGB value
     * matches exactly; it returns false for no match or for an empty bitmap.
     */
    private static boolean contains(Bitmap bitmap, int colour) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }
}
