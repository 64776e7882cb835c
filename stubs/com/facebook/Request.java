package com.facebook;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

/** A Graph API request, answered in process by FacebookStandIn. */
public class Request {

	/** Told of the response. */
	public interface Callback {
		void onCompleted(Response response);
	}

	/** Told of the user that "me" answers (null on error) and of the response. */
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final String graphPath;
	private Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod) {
		this(session, graphPath, parameters, httpMethod, null);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", new Bundle(), HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(Response response) {
				callback.onCompleted(response.getGraphObject() == null ? null
						: new GraphUser(response.getGraphObject().getInnerJSONObject()), response);
			}
		});
	}

	/** Posts the bitmap (parameter "picture") to "me/photos". */
	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		Bundle parameters = new Bundle();
		parameters.putParcelable("picture", image);
		return new Request(session, "me/photos", parameters, HttpMethod.POST, callback);
	}

	public Bundle getParameters() {
		return parameters;
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	/** Answers in the calling thread, calling the callback there too. */
	public Response executeAndWait() {
		Response response = FacebookStandIn.answer(session, graphPath, parameters, httpMethod);
		if (callback != null) {
			callback.onCompleted(response);
		}
		return response;
	}

	/** Answers on a background thread and calls the callback on the main thread. */
	public void executeAsync() {
		// Gives no task back, unlike the SDK, whose executeAsync returns a RequestAsyncTask.
		executeBatchAsync(this);
	}

	/** Answers the requests in order on a background thread and calls each callback on the main thread. */
	public static void executeBatchAsync(final Request... requests) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (final Request request : requests) {
					final Response response = FacebookStandIn.answer(request.session, request.graphPath,
							request.parameters, request.httpMethod);
					if (request.callback != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								request.callback.onCompleted(response);
							}
						});
					}
				}
			}
		}).start();
	}
}
