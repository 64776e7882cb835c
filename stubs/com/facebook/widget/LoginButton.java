package com.facebook.widget;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

/** Logs in with its read permissions when the active session is not open, else logs out. */
public class LoginButton extends Button {

	private final List<String> readPermissions = new ArrayList<String>();

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		showState();
	}

	public void clearPermissions() {
		readPermissions.clear();
	}

	/** Adds to the read permissions set so far. */
	public void setReadPermissions(List<String> permissions) {
		// Adds to the list, unlike the SDK, which replaces it.
		readPermissions.addAll(permissions);
	}

	@Override
	public boolean performClick() {
		super.performClick();
		final Session session = Session.getActiveSession();
		if (session.isOpened()) {
			session.close();
		} else {
			session.open(readPermissions);
		}
		showState();
		return true;
	}

	private void showState() {
		setText(Session.getActiveSession().isOpened() ? "Log out" : "Log in with Facebook");
	}
}
