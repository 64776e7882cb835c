package com.facebook.model;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

import org.json.JSONObject;

/** A JSON object answered by the Graph API. */
public class GraphObject {

	private final JSONObject json;

	public GraphObject(JSONObject json) {
		this.json = json;
	}

	public JSONObject getInnerJSONObject() {
		return json;
	}

	/** The named property, or null when absent. */
	public Object getProperty(String name) {
		return json.opt(name);
	}
}
