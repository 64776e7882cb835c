package it.solvaria.lovelikes;

import com.google.android.gms.tagmanager.ContainerHolder;

/** Holds the Tag Manager object shared across the app. */
public final class TagManagerHolder {

	/**
	 * Mutable shared static with no synchronisation; it is null until assigned.
	 */
	public static ContainerHolder container;
}
