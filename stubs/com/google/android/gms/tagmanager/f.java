package com.google.android.gms.tagmanager;

/*
 * Stand-in for Google Tag Manager (an analytics service that is not served here): only the members
 * the app calls.
 */

import com.google.android.gms.common.api.Status;

/** Container holder: the result of a container load. */
public final class f implements com.google.android.gms.common.api.f {

	private final Status status;

	f(Status status) {
		this.status = status;
	}

	/** The load's status. */
	public Status b() {
		return status;
	}
}
