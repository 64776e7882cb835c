package it.solvaria.lovelikes.activity;

import android.content.DialogInterface;

/**
 * 
 * Listener per l'ascolto della scelte del dialog
 * 
 */
final class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;

	MainActivityDialogClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Every dialog button, whatever its "which" value, shows the login screen.
		mainActivity.showFragment(MainActivity.LOGIN);
	}
}
