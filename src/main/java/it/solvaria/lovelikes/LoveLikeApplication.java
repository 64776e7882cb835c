/*
 * Application subclass whose only work at process start is to initialise ACRA crash reporting,
 * with the class annotation choosing toast mode and taking its notification and dialog texts from
 * string resources.
 */
package it.solvaria.lovelikes;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * ACRA reads these annotation values when ACRA.init runs in onCreate; in TOAST mode a caught crash
 * shows resToastText.
 */
@ReportsCrashes(resNotifTickerText = R.string.crash_notif_ticker_text, resNotifTitle = R.string.crash_notif_title, resToastText = R.string.crash_toast_text, formKey = "", formUri = "http://www.bugsense.com/api/acra?api_key=YOUR_BUGSENSE_API_KEY", mode = ReportingInteractionMode.TOAST, resDialogCommentPrompt = R.string.crash_dialog_comment_prompt, resDialogIcon = android.R.drawable.ic_dialog_info, resDialogOkToast = R.string.crash_dialog_ok_toast, resDialogText = R.string.crash_dialog_text, resDialogTitle = R.string.crash_dialog_title, resNotifText = R.string.crash_notif_text)
public class LoveLikeApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The following line triggers the initialization of ACRA
		ACRA.init(this);
	}

}
