package com.google.android.gms.tagmanager;

/*
 * Stand-in for Google Tag Manager (an analytics service that is not served here): only the members
 * the app calls.
 */

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** One per application: its data layer and the container load. */
public final class TagManager {

	private static TagManager instance;

	private final Context application;
	private final DataLayer dataLayer = new DataLayer();

	private TagManager(Context application) {
		this.application = application;
	}

	public static synchronized TagManager getInstance(Context context) {
		final Context application = context.getApplicationContext();
		// Replaces on another application context; the library keeps its first instance.
		if (instance == null || instance.application != application)
			instance = new TagManager(application);
		return instance;
	}

	public DataLayer getDataLayer() {
		return dataLayer;
	}

	/** Loads the container with this id: the stand-in has no server, so its container is always available. */
	public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId) {
		return new PendingResult<ContainerHolder>(new ContainerHolder(new Status(true)));
	}
}
