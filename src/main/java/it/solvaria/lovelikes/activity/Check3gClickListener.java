package it.solvaria.lovelikes.activity;

import android.view.View;

/**
 * Hands the click to the dialog, which animates the button and then acts on it.
 */
final class Check3gClickListener implements View.OnClickListener {
	final DialogAlertCustomActivity activity;

	Check3gClickListener(DialogAlertCustomActivity dialogAlertCustomActivity) {
		this.activity = dialogAlertCustomActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.animazioneAndWork(v);
	}
}
