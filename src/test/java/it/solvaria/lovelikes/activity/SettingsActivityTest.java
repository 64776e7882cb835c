/*
 * Checks SettingsActivity in two ways. Opened from MainActivity's impostazioni menu item, its
 * second list entry starts the thanks dialog for a result. Built on its own, the percentage
 * preference starts at the local value, and choosing index 0 stores the total value.
 * FacebookStandIn is reset before and after each test.
 */
package it.solvaria.lovelikes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import com.facebook.FacebookStandIn;
import com.facebook.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

import it.solvaria.lovelikes.Host;
import it.solvaria.lovelikes.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    @After
    public void reset() {
        FacebookStandIn.reset();
    }

    @Test
    public void selectionMenuOpensSettingsWhoseThanksItemOpensTheThanksDialog() {
        Host.registerSpiceService();
        Session.getActiveSession().open(Arrays.asList("public_profile"));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.impostazioni));
        final Activity settings = Host.startNext();
        assertEquals(SettingsActivity.class, settings.getClass());

        ((SettingsActivity) settings).getListView().performItemClick(null, 1, 0);
        final IntentForResult thanks = shadowOf(settings).getNextStartedActivityForResult();
        // The thanks dialog must be started with request code 25 exactly.
        assertEquals(25, thanks.requestCode);
        assertEquals("IMG_RINGRAZIAMENTO", thanks.intent.getStringExtra("type"));
        assertEquals(settings.getString(R.string.ringraziamento_settings), thanks.intent.getStringExtra("title"));
    }

    @Test
    public void settingsSwitchTheRankingToTotal() {
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Gives the preference screen's pending work time to run before the stored values are
        // read.
        Host.run(100);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // With nothing stored yet, pref_percentuale already reads perc_locale, so local is the
        // starting mode.
        assertEquals(settings.getString(R.string.perc_locale), prefs.getString("pref_percentuale", null));
        assertEquals(2, settings.getPreferenceScreen().getPreferenceCount()); // percentages and thanks

        // "of all interactions"
        ((ListPreference) settings.findPreference("pref_percentuale")).setValueIndex(0);
        // setValueIndex stores the chosen entry's value in the default shared preferences, which
        // is why prefs reads perc_totale at once.
        assertEquals(settings.getString(R.string.perc_totale), prefs.getString("pref_percentuale", null));
    }
}
