package it.solvaria.lovelikes.activity;

import android.widget.CompoundButton;

import it.solvaria.lovelikes.util.FacebookUtils;

/**
 * Checkbox "non mostrare più" del dialog dell'unità di misura: spunta = niente più icona di help.
 */
final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
	final DialogAlertCustomActivity activity;

	CheckBoxListener(DialogAlertCustomActivity dialogAlertCustomActivity) {
		this.activity = dialogAlertCustomActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		FacebookUtils.setHelpPressed(activity.getApplicationContext(), !isChecked);
	}
}
