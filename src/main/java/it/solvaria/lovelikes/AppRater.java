package it.solvaria.lovelikes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;

/**
 * Chiede di votare l'app quando sono passati almeno DAYS_UNTIL_PROMPT giorni dal primo avvio e
 * l'app è stata aperta almeno LAUNCHES_UNTIL_PROMPT volte.
 */
public final class AppRater {
	private static final String PREFS_NAME = "apprater";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH = "date_firstlaunch";
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	/**
	 * Da chiamare a ogni avvio dell'app.
	 */
	public static void appLaunched(Activity activity) {
		final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}
		final long now = System.currentTimeMillis();
		final int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		final long firstLaunch = prefs.getLong(FIRST_LAUNCH, now);
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).putLong(FIRST_LAUNCH, firstLaunch).commit();

		if (launchCount >= LAUNCHES_UNTIL_PROMPT && now - firstLaunch >= DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			final Intent intent = new Intent(activity, DialogAlertCustomActivity.class);
			intent.putExtra("title", activity.getString(R.string.rate_title));
			intent.putExtra("message", activity.getString(R.string.rate_message));
			intent.putExtra("type", "IMG_RATE_APP");
			activity.startActivity(intent);
		}
	}

	public static void neverShowAgain(Context context) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
	}

	/**
	 * Azzera i contatori: il dialog torna dopo altri giorni e aperture.
	 */
	public static void remindLater(Context context) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(LAUNCH_COUNT).remove(FIRST_LAUNCH).commit();
	}

	public static void onRateDialogCancelled(Context context) {
		remindLater(context);
	}
}
