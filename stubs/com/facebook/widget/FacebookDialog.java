package com.facebook.widget;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

import android.os.Bundle;

/**
 * Result readers of a native share dialog. The result bundle holds "didComplete" (boolean),
 * "completionGesture" ("post" or "cancel") and "postId".
 */
public class FacebookDialog {

	/** Told how a dialog ended. */
	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	/** A dialog awaiting its result. */
	public static class PendingCall {
	}

	public static boolean getNativeDialogDidComplete(Bundle result) {
		return result.getBoolean("didComplete");
	}

	public static String getNativeDialogCompletionGesture(Bundle result) {
		return result.getString("completionGesture");
	}

	public static String getNativeDialogPostId(Bundle result) {
		return result.getString("postId");
	}
}
