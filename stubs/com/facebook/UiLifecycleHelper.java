package com.facebook;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Registers a screen's StatusCallback with the active session from onCreate to onDestroy. The
 * session outlives the screens and has nothing to save; permissions are granted at once and no
 * FacebookDialog is started here, so no activity result belongs to the stand-in.
 */
public class UiLifecycleHelper {

	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		Session.getActiveSession().addCallback(callback);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		Session.getActiveSession().removeCallback(callback);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
	}
}
