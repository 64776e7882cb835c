package it.solvaria.lovelikes.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import it.solvaria.lovelikes.R;

/**
 * Impostazioni: modalità delle percentuali e ringraziamenti.
 */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		findPreference("pref_ringraziamento").setOnPreferenceClickListener(new SettingsRateClickListener(this));
	}
}
