package com.facebook;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one active session for the stand-in's user: its state and granted permissions. open and close
 * (LoginButton's work) and each new permission grant change the state and call every registered
 * StatusCallback; they are called from the main thread, so the callbacks run there.
 */
public class Session {

	/** Told of each state change. */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	/** Permissions to add to an open session. */
	public static class NewPermissionsRequest {
		final List<String> permissions;
		int requestCode;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}

		public void setRequestCode(int requestCode) {
			this.requestCode = requestCode;
		}
	}

	static Session active;

	private SessionState state = SessionState.CREATED;
	private final List<String> permissions = new CopyOnWriteArrayList<String>();
	private final List<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();

	/** The active session, made on first use. */
	public static synchronized Session getActiveSession() {
		// The SDK returns null when no session has been made active. This stub makes one instead.
		if (active == null) {
			active = new Session();
		}
		return active;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	/** The stand-in's user grants whatever is asked, so nothing is ever declined. */
	public List<String> getDeclinedPermissions() {
		return new ArrayList<String>();
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	/** Logs the stand-in's user in with the given read permissions. */
	public void open(List<String> readPermissions) {
		permissions.clear();
		permissions.addAll(readPermissions);
		setState(SessionState.OPENED);
	}

	/** Logs out: the permissions go with the token. */
	public void close() {
		permissions.clear();
		setState(SessionState.CLOSED);
	}

	public void requestNewReadPermissions(NewPermissionsRequest request) {
		grant(request.permissions);
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		grant(request.permissions);
	}

	private void grant(List<String> requested) {
		for (String permission : requested) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
		setState(SessionState.OPENED_TOKEN_UPDATED);
	}

	private void setState(SessionState newState) {
		state = newState;
		for (StatusCallback callback : callbacks) {
			callback.call(this, newState, null);
		}
	}
}
