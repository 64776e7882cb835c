package com.facebook.model;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

import org.json.JSONObject;

/** A user as "me" answers it: id, first_name, name. */
public class GraphUser extends GraphObject {

	public GraphUser(JSONObject json) {
		super(json);
	}

	public String getId() {
		return (String) getProperty("id");
	}

	public String getFirstName() {
		return (String) getProperty("first_name");
	}

	public String getName() {
		return (String) getProperty("name");
	}
}
