package it.solvaria.lovelikes.activity;

import android.content.Intent;

/**
 * Posted to leave the help screen for the main screen.
 */
final class HelpToMainRunnable implements Runnable {
	final HelpActivity activity;

	HelpToMainRunnable(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.isFinishing()) return; // the main screen is already on its way
		// passo alla main activity
		final Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
		// Called after finish so the fade replaces the default transition.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
