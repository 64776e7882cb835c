package com.google.android.gms.common.api;

/*
 * Stand-in for Google Tag Manager (an analytics service that is not served here): only the members
 * the app calls.
 */

/** Result callback. */
public interface ResultCallback<R extends Result> {

	void onResult(R result);
}
