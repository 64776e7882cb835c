package it.solvaria.lovelikes.activity;

import android.content.Intent;

/**
 * 
 * Runnable che gestisce l'idle del logo
 * 
 */
final class HelpPageDelayedRunnable implements Runnable {
	/**
	 * Holds the adapter only to reach its activity.
	 */
	final HelpPagerAdapter adapter;

	HelpPageDelayedRunnable(HelpPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		if (adapter.activity.isFinishing()) return; // the main screen is already on its way
		// passo alla main activity
		final Intent intent = new Intent(adapter.activity, MainActivity.class);
		// The new activity is started before this one finishes, so the fade runs between them.
		adapter.activity.startActivity(intent);
		adapter.activity.finish();
		adapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
