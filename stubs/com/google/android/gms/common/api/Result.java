package com.google.android.gms.common.api;

/*
 * Stand-in for Google Tag Manager (an analytics service that is not served here): only the members
 * the app calls.
 */

/** A result handed to a result callback. */
public interface Result {
}
