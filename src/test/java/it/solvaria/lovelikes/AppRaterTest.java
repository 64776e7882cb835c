/*
 * Checks when the app asks to be rated, by writing the launch count and first-launch time into the
 * "apprater" preferences and then launching. A launch calls AppRater.appLaunched or starts
 * MainActivity, then reads what the application started, with null meaning no prompt. The prompt
 * is then opened and one of its buttons tapped, and later launches show whether that choice delays
 * the prompt or stops it.
 */
package it.solvaria.lovelikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.facebook.FacebookStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("apprater", Context.MODE_PRIVATE);
    private Activity app;

    @Before
    @After
    public void reset() {
        FacebookStandIn.reset();
    }

    /** The first launch is put four days back, past the three days the rater waits for. */
    private void firstLaunchDaysAgo() {
        // Four days is 345,600,000 ms, and the long literal keeps the product in long arithmetic.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();
    }

    /** One launch of the app: the rate dialog it asks for, or null. */
    private Intent launch() {
        if (app == null) {
            app = Robolectric.buildActivity(Activity.class).create().get();
        }
        AppRater.appLaunched(app);
        // Removes the intent it returns from the queue, so each call sees only what was started
        // since the previous one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Activity rateDialog() {
        // Cleared first so the count restarts at zero, which lets laterOrBack call this twice.
        prefs.edit().clear().commit();
        for (int i = 0; i < 7; i++) {
            launch();
        }
        // The seven launches happen while the first launch is fresh, so none of them asks;
        // backdating makes the next launch ask.
        firstLaunchDaysAgo();
        final Intent rate = launch();
        assertEquals("IMG_RATE_APP", rate.getStringExtra("type"));
        return Host.start(rate);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Waits 1000 ms so the button's action has run before the dialog is expected to be
        // finishing.
        Host.run(1000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void seventhStartAfterThreeDaysAsksAndRateNowOpensTheStoreForGood() {
        Host.registerSpiceService();
        // Five stored launches plus two starts: the first start makes six and asks nothing, and
        // the second makes seven and asks.
        prefs.edit().putInt("launch_count", 5).commit();
        firstLaunchDaysAgo();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Robolectric.buildActivity(MainActivity.class).setup();
        final Activity dialog = Host.startNext();
        assertEquals(DialogAlertCustomActivity.class, dialog.getClass());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rate_title),
                ((TextView) dialog.findViewById(R.id.titleDialog)).getText().toString());

        tap(dialog, R.id.okRateNowButton);
        final Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=it.solvaria.lovelikes", store.getDataString());
        // The date is still long past and the count is reached, yet once the store was opened
        // another start asks nothing.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void laterOrBackAsksAgainOnlyAfterSevenLaunchesAndThreeDays() {
        for (int way = 0; way < 2; way++) {
            final Activity dialog = rateDialog();
            if (way == 0) {
                tap(dialog, R.id.rateLaterButton);
            } else {
                dialog.onBackPressed();
            }
            // seven more launches within the three days: not yet
            for (int i = 0; i < 7; i++) {
                assertNull(launch());
            }
            firstLaunchDaysAgo();
            assertNotNull(launch());
        }
    }

    @Test
    public void neverStopsIt() {
        tap(rateDialog(), R.id.noRateButton);
        firstLaunchDaysAgo();
        // Eight launches with the first launch backdated would pass both thresholds, yet choosing
        // No keeps every one of them silent.
        for (int i = 0; i < 8; i++) {
            assertNull(launch());
        }
    }
}
