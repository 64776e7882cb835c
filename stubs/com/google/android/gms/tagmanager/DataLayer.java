package com.google.android.gms.tagmanager;

/*
 * Stand-in for Google Tag Manager (an analytics service that is not served here): only the members
 * the app calls.
 */

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Records and logs the events the app pushes. */
public final class DataLayer {

	/** The pushed events, oldest first. */
	public final List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();

	DataLayer() {
	}

	public void push(Map<String, Object> event) {
		events.add(event);
		Log.i("DataLayer", "push " + event);
	}

	/** Builds a map from keys and values given in turn: key, value, key, value... */
	public static Map<String, Object> mapOf(Object... keyValues) {
		final Map<String, Object> map = new LinkedHashMap<String, Object>();
		// An odd count throws ArrayIndexOutOfBounds here; the library throws
		// IllegalArgumentException.
		for (int i = 0; i < keyValues.length; i += 2)
			map.put((String) keyValues[i], keyValues[i + 1]);
		return map;
	}
}
