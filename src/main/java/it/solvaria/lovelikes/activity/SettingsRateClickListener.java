/*
 * Opens the custom dialog activity with type IMG_RINGRAZIAMENTO and a title and message from
 * string resources when the matching preference is clicked. Its answer returns to the settings
 * activity under request code 25.
 */
package it.solvaria.lovelikes.activity;

import android.content.Intent;
import android.preference.Preference;

import it.solvaria.lovelikes.R;

/**
 * 
 * Listener alla selezione delle preferenze di Ringraziamento
 * 
 */
final class SettingsRateClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	SettingsRateClickListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		final Intent i = new Intent(activity.getApplicationContext(), DialogAlertCustomActivity.class);
		i.putExtra("title", activity.getApplicationContext().getResources().getString(R.string.ringraziamento_settings));
		i.putExtra("message", activity.getApplicationContext().getResources().getString(R.string.ringraziamento_testo));
		i.putExtra("type", "IMG_RINGRAZIAMENTO");
		activity.startActivityForResult(i, 25);
		// Returning false reports the click as not consumed by this listener.
		return false;
	}
}
