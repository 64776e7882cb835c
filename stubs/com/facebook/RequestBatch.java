package com.facebook;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

import java.util.ArrayList;
import java.util.List;

/** Requests run one after the other. */
public class RequestBatch {

	private final List<Request> requests = new ArrayList<Request>();

	public void add(Request request) {
		requests.add(request);
	}

	/** Runs the requests in the calling thread and answers their responses in order. */
	public List<Response> executeAndWait() {
		List<Response> responses = new ArrayList<Response>();
		for (Request request : requests) {
			responses.add(request.executeAndWait());
		}
		return responses;
	}
}
