/*
 * Starts a pulse animation on this image view and clears it again: startPulse loads
 * R.anim.pulse_long afresh on each call, and stopPulse clears whatever animation the view is
 * running.
 */
package it.solvaria.lovelikes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import it.solvaria.lovelikes.R;

/**
 * ImageView that pulses (R.anim.pulse_long) between startPulse and stopPulse.
 */
public class PulseView extends ImageView {

	public PulseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startPulse() {
		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pulse_long));
	}

	public void stopPulse() {
		clearAnimation();
	}
}
