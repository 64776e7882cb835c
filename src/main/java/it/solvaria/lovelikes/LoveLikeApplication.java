package it.solvaria.lovelikes;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;

/**
 * Crash reports are shown to the user as a toast, using the string and icon resources listed here.
 */
@org.acra.a.a_2(A = R.string.crash_notif_ticker_text, B = R.string.crash_notif_title, C = R.string.crash_toast_text, j = "", k = "http://www.bugsense.com/api/acra?api_key=YOUR_BUGSENSE_API_KEY", r = ReportingInteractionMode.TOAST, s = R.string.crash_dialog_comment_prompt, u = android.R.drawable.ic_dialog_info, v = R.string.crash_dialog_ok_toast, w = R.string.crash_dialog_text, x = R.string.crash_dialog_title, z = R.string.crash_notif_text)
public class LoveLikeApplication extends Application {

	@Override
	public void onCreate() {
		// The base Application setup runs before crash reporting is initialised.
		super.onCreate();
		// The following line triggers the initialization of ACRA
		ACRA.init(this);
	}

}
