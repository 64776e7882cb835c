package com.facebook;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

/** The states a session goes through: created, opened (again on new permissions), closed. */
public enum SessionState {
	/**
	 * The SDK also has CREATED_TOKEN_LOADED, OPENING and CLOSED_LOGIN_FAILED.
	 */
	CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED;

	public boolean isOpened() {
		return this == OPENED || this == OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
