/*
 * Cancels the dialog whose button was clicked, whatever the value of which.
 */
package it.solvaria.lovelikes.fragments;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final BestFriendsFragment fragment;

	CancelDialogListener(BestFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Unlike dismiss, cancel also runs the dialog's cancel listener, if one is set.
		dialog.cancel();
	}
}
