package it.solvaria.lovelikes.activity;

import it.solvaria.lovelikes.callbacks.ActionListener;

final class MainActivityActionListener implements ActionListener {
	final MainActivity activity;

	MainActivityActionListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onAction() {
		// Prepares the action before the result is handled with code 1.
		MainActivity.prepareAction(activity);
		activity.handleResult(1);
	}
}
