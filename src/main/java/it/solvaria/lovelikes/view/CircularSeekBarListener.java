package it.solvaria.lovelikes.view;

/**
 * Receives the changes of a CircularSeekBarView; fromUser is true only for changes made by touch.
 */
public interface CircularSeekBarListener {

	void onProgressChanged(CircularSeekBarView seekBar, int progress, boolean fromUser);

	void onStartTrackingTouch();

	void onStopTrackingTouch();
}
