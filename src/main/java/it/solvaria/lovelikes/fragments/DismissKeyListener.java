/*
 * Dismisses the dialog on any key event and consumes the event.
 */
package it.solvaria.lovelikes.fragments;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

final class DismissKeyListener implements DialogInterface.OnKeyListener {
	DismissKeyListener(Fragment parentFragment) {
		fragment = parentFragment;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		dialog.dismiss();
		// Returning true marks the key as handled, so the dialog's own key handling, such as Back
		// cancelling it, never runs.
		return true;
	}

	final Fragment fragment;
}
