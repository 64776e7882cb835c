package com.facebook;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}
