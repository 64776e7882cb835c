package com.google.android.gms.common.api;

/*
 * Stand-in for Google Tag Manager (an analytics service that is not served here): only the members
 * the app calls.
 */

/** Status of a result. */
public final class Status {

	private final boolean success;

	public Status(boolean success) {
		this.success = success;
	}

	/** True when the result is usable. */
	public boolean isSuccess() {
		return success;
	}
}
