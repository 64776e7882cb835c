package it.solvaria.lovelikes.activity;

import it.solvaria.lovelikes.callbacks.ActionListener;

final class MainActivityActionListener implements ActionListener {
	final MainActivity activity;

	MainActivityActionListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onAction() {
		// Clears the back stack, then shows the selection screen.
		MainActivity.clearBackStack(activity);
		activity.showFragment(MainActivity.SELECTION);
	}
}
