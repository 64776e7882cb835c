package it.solvaria.lovelikes.activity;

import android.view.View;

/**
 * Hands the click to the dialog, which animates the button and then acts on it.
 */
final class RateImageClickListener implements View.OnClickListener {
	final DialogAlertCustomActivity activity;

	RateImageClickListener(DialogAlertCustomActivity dialogAlertCustomActivity) {
		this.activity = dialogAlertCustomActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.animazioneAndWork(v);
	}
}
