package com.google.android.gms.tagmanager;

/*
 * Stand-in for Google Tag Manager (an analytics service that is not served here): only the members
 * the app calls.
 */

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** Container holder: the result of a container load. */
public final class ContainerHolder implements Result {

	private final Status status;

	ContainerHolder(Status status) {
		this.status = status;
	}

	/** The load's status. */
	public Status getStatus() {
		return status;
	}
}
