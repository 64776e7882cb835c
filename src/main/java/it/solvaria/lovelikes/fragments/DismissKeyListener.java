package it.solvaria.lovelikes.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Closes the dialog on any key, not only Back, and consumes the event.
 */
final class DismissKeyListener implements DialogInterface.OnKeyListener {
	DismissKeyListener(BestFriendsFragment bestfriendsfragment) {
		fragment = bestfriendsfragment;
	}

	@Override
	public final boolean onKey(DialogInterface dialoginterface, int i,
			KeyEvent keyevent) {
		dialoginterface.dismiss();
		return true;
	}

	final BestFriendsFragment fragment;
}
