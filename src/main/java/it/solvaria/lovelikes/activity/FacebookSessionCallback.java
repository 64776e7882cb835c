/*
 * Forwards every Facebook session state change, with its state and any exception, to
 * MainActivity's static handler together with the activity it was built for.
 */
package it.solvaria.lovelikes.activity;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * 
 * Callback utilizzata per la sessione Facebook
 * 
 */
final class FacebookSessionCallback implements Session.StatusCallback {
	final MainActivity activity;

	FacebookSessionCallback(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		MainActivity.onSessionStateChanged(activity, state, exception);
	}
}
