package it.solvaria.lovelikes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookStandIn;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.solvaria.lovelikes.Host;
import it.solvaria.lovelikes.R;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after each test, so FacebookStandIn state never carries over.
     */
    @Before
    @After
    public void reset() {
        FacebookStandIn.reset();
    }

    /** Launcher start: the five-page tour on the first open, then the main screen; later starts show the logo. */
    @Test
    public void splashMovesOnToMainScreen() {
        Host.registerSpiceService();
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A fresh sandbox has no first open recorded, so the tour shows.
        Activity splash = Host.start(launch);
        ViewGroup dots = splash.findViewById(R.id.dot_box);
        assertEquals(5, dots.getChildCount());
        assertTrue(dots.isShown() && dots.getChildAt(0).isSelected());
        // The first event logged must be the splash screen's.
        final List<Map<String, Object>> events = TagManager.getInstance(app).getDataLayer().events;
        assertEquals(DataLayer.mapOf("event", "openScreen", "screenName", "SPLASH_HELP"), events.get(0));
        final String[] titles = {app.getString(R.string.help_login), app.getString(R.string.help_selection),
                app.getString(R.string.help_ranking_list), app.getString(R.string.help_postcard), ""};
        final int[] images = {R.drawable.login_frame, R.drawable.select_frame, R.drawable.list_frame,
                R.drawable.postcard_frame, R.drawable.ll_logo_frame};
        Host.run(3000); // the container has loaded: the tour is not cut short
        assertNull(shadowOf(app).peekNextStartedActivity());
        for (int page = 0; page < 5; page++) {
            if (page > 0) {
                swipe(splash, true);
            }
            assertEquals(titles[page], title(splash));
            assertEquals(images[page], image(splash));
            // The dots hide on the logo page.
            assertEquals(page == 4 ? View.INVISIBLE : View.VISIBLE, dots.getVisibility());
            assertTrue(dots.getChildAt(page).isSelected());
        }
        // Each swipe ends with 800 ms of frames, so 800 ms of the wait after the last page have
        // passed.
        Host.start(mainOpensOnceAfter(splash, 800)); // opening the main screen ends the first start

        // a later start
        splash = Host.start(launch);
        dots = splash.findViewById(R.id.dot_box);
        // Later starts have a single page and no dots.
        assertEquals(1, dots.getChildCount());
        assertEquals(View.INVISIBLE, dots.getVisibility());
        assertEquals("", title(splash));
        assertEquals(R.drawable.ll_logo_frame, image(splash));
        // A later start logs the same screen name.
        assertEquals("SPLASH_HELP", events.get(events.size() - 1).get("screenName"));
        // Host.start has already run 300 ms.
        mainOpensOnceAfter(splash, 300);
    }

    /** "Help" from the login menu: five pages with dots, closed by swiping to the last page twice. */
    @Test
    public void helpShowsFivePagesAndClosesAfterTheLast() {
        Host.registerSpiceService();
        final Activity main = Host.start(new Intent(app, MainActivity.class));
        // Clears what earlier starts asked for, so the next started activity is the help.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(main).clickMenuItem(R.id.action_help_login);
        final Activity help = Host.startNext();
        final ViewGroup dots = help.findViewById(R.id.dot_box);
        assertEquals(5, dots.getChildCount());
        final List<Map<String, Object>> events = TagManager.getInstance(app).getDataLayer().events;
        assertEquals("SPLASH_HELP", events.get(events.size() - 1).get("screenName"));
        for (int page = 1; page < 5; page++) {
            swipe(help, true);
            for (int i = 0; i < 5; i++) {
                // Dots accumulate: every page up to the current one is selected.
                assertEquals(i <= page, dots.getChildAt(i).isSelected());
            }
        }
        swipe(help, false);
        swipe(help, true);
        assertFalse(help.isFinishing()); // reached again within 2 s of the first time: it stays
        swipe(help, false); // 2 s have passed
        swipe(help, true);
        assertTrue(help.isFinishing());
        Host.run(3000);
        // Closing the help starts nothing, unlike the splash.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The main screen opens once, 2200 ms after the page that leads to it, of which the given time has passed. */
    private Intent mainOpensOnceAfter(Activity splash, long waited) {
        // 2000 ms in all, still 200 ms before the move, so nothing has started. Example: 800
        // waited + 1200 run = 2000.
        Host.run(2000 - waited);
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Crosses 2200 ms, so the splash finishes and asks for the main screen.
        Host.run(200);
        assertTrue(splash.isFinishing());
        final Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Another 3 s show the move is not repeated.
        Host.run(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
        return next;
    }

    /** The page on screen. */
    private static View page(Activity splash) {
        final ViewGroup pager = splash.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the scroll offset is the one filling the pager.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    private static CharSequence title(Activity splash) {
        return ((TextView) page(splash).findViewById(R.id.title)).getText();
    }

    /** The picture Picasso put on the page, by its resource. */
    private static int image(Activity splash) {
        final ImageView image = page(splash).findViewById(R.id.wizard_image);
        // Robolectric records which resource a bitmap was decoded from.
        return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /** A finger drawn across three quarters of the pager, to the left (next page) or to the right. */
    private static void swipe(Activity activity, boolean next) {
        final View pager = activity.findViewById(R.id.viewPager);
        // Next starts at 7/8 of the width and back at 1/8. On a 1000-pixel pager, five moves of
        // 150 go from 875 to 125.
        final float y = pager.getHeight() / 2f, from = pager.getWidth() * (next ? 0.875f : 0.125f);
        final float step = (next ? -0.75f : 0.75f) * pager.getWidth() / 5;
        final long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            final int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events 20 ms apart. Step 6 is the up event, and min(i, 5) puts it at the last move's
            // position.
            final MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, from + Math.min(i, 5) * step, y, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        for (int frame = 0; frame < 4; frame++) { // the frames that draw the pager settle it on its page
            Host.run(200);
            // computeScroll advances the settle animation as a drawn frame would.
            pager.computeScroll();
        }
    }
}
