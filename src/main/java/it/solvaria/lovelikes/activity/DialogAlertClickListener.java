/*
 * Finishes a custom dialog activity once the press animation on one of its buttons has run to its
 * end, choosing the outcome from the pressed view's id. Rating buttons record the choice through
 * AppRater. Cancel and close return RESULT_CANCELED. Network buttons return RESULT_OK with a
 * NETWORK_RESULT code. OK returns data that depends on the activity's thankYou flag and type. One
 * listener is built per pressed view, so the view fixed at construction decides the branch.
 */
package it.solvaria.lovelikes.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import it.solvaria.lovelikes.AppRater;
import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.util.FacebookUtils;

import java.io.ByteArrayOutputStream;

final class DialogAlertClickListener implements Animator.AnimatorListener {
	final DialogAlertCustomActivity activity;
	private final View v;

	DialogAlertClickListener(DialogAlertCustomActivity displayAlertCustomActivity, View view) {
		this.activity = displayAlertCustomActivity;
		this.v = view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onAnimationEnd(Animator animation) {

		switch (v.getId()) {

		case R.id.rateNowContenierIn:
			final String mPackageName = activity.getPackageName();
			// Opens the Play Store page for this app's own package, then marks the rating prompt
			// never to show again before closing.
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mPackageName));
			activity.startActivity(intent);
			AppRater.neverShowAgain(activity);
			activity.finish();
			break;
		case R.id.rateLaterContenierIn:
			AppRater.remindLater(activity);
			activity.finish();
			break;
		case R.id.noRateContenierIn:
			AppRater.neverShowAgain(activity);
			activity.finish();
			break;
		case R.id.cancelContenier:
			// The help flag is set only when both the type and checkbox extras are present and the
			// type is IMG_UNITA_MISURA_LL. Because hasExtra is checked first, the default true on
			// the next line is never used.
			if (activity.intent.hasExtra("type") && activity.intent.hasExtra("checkbox") && activity.type.compareTo("IMG_UNITA_MISURA_LL") == 0) {
				final boolean state = activity.intent.getBooleanExtra("checkbox", true);
				if (state) {
					FacebookUtils.setHelpPressed(activity.getApplicationContext(), true);
				}
			}
			activity.setResult(Activity.RESULT_CANCELED, null);
			activity.finish();
			break;
		case R.id.chiudiContenier:
			activity.setResult(Activity.RESULT_CANCELED, null);
			activity.finish();
			break;
		// Each network button answers with RESULT_OK and a distinct NETWORK_RESULT string, so the
		// caller tells them apart by the extra, not by the result code.
		case R.id.checkwifiContenierIn:
			final Intent intentWifi = new Intent();
			intentWifi.putExtra("NETWORK_RESULT", "CHECK_WIFI_RESULT");
			activity.setResult(Activity.RESULT_OK, intentWifi);
			activity.finish();
			break;
		case R.id.check3gConteinerIn:
			final Intent intent3g = new Intent();
			intent3g.putExtra("NETWORK_RESULT", "CHECK_3G_RESULT");
			activity.setResult(Activity.RESULT_OK, intent3g);
			activity.finish();
			break;
		case R.id.okNetworkContenierIn:
			final Intent okNetworkResult = new Intent();
			okNetworkResult.putExtra("NETWORK_RESULT", "OK_RESULT_CONNECTION");
			activity.setResult(Activity.RESULT_OK, okNetworkResult);
			activity.finish();
			break;
		case R.id.okContenier:
			// With thankYou set, the preview view's drawing cache is PNG-encoded into a byte array
			// and returned with the typed message. PNG is lossless, so the quality value 100 is
			// ignored.
			if (activity.thankYou) {
				if (activity.isNetworkAvailable()) {
					final Intent ret = new Intent();
					Bitmap bitmap = activity.previewImage.getDrawingCache();
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					ret.putExtra("image", stream.toByteArray());
					ret.putExtra("messaggio_ringraziamento_single_user", activity.messageEditText.getText().toString());
					activity.setResult(Activity.RESULT_OK, ret);
					activity.finish();
				} else {
					// Without a network this dialog stays open and starts another instance of
					// itself with type IMG_NO_CONNECTION under request code 23, so the answer
					// comes back here.
					final Intent networkIntent = new Intent(activity.context, DialogAlertCustomActivity.class);
					networkIntent.putExtra("message", activity.context.getResources().getString(R.string.errore_connettivita_messange));
					networkIntent.putExtra("title", activity.context.getResources().getString(R.string.errore_connettivita_title));
					networkIntent.putExtra("type", "IMG_NO_CONNECTION");
					activity.startActivityForResult(networkIntent, 23);
				}
			} else {
				if (activity.type.compareTo("IMG_INVIO_CARTOLINA") == 0) {
					if (activity.isNetworkAvailable()) {
						final Intent ret = new Intent();
						String message = activity.messageEditText.getText().toString();
						// An empty message is still sent, as an empty string, so the caller always
						// finds the extra.
						if (message != null && !message.isEmpty()) {
							ret.putExtra("messaggio_personalizzato", message);
						} else {
							ret.putExtra("messaggio_personalizzato", "");
						}
						activity.setResult(Activity.RESULT_OK, ret);
						activity.finish();
					} else {
						final Intent networkIntent = new Intent(activity.context, DialogAlertCustomActivity.class);
						networkIntent.putExtra("message", activity.context.getResources().getString(R.string.errore_connettivita_messange));
						networkIntent.putExtra("title", activity.context.getResources().getString(R.string.errore_connettivita_title));
						networkIntent.putExtra("type", "IMG_NO_CONNECTION");
						activity.startActivityForResult(networkIntent, 23);
					}
				} else {
					// Any other type simply confirms with RESULT_OK and no data.
					activity.setResult(Activity.RESULT_OK, null);
					activity.finish();
				}
			}
			break;
		}
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}

}
