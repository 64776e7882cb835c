/*
 * Gives ranking rows a pulse while pressed: the pulse_short animation starts on ACTION_DOWN and is
 * cleared on up, cancel or outside touches.
 */
package it.solvaria.lovelikes.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import it.solvaria.lovelikes.R;

final class RankingTouchListener implements View.OnTouchListener {

	final RankingAdapter adapter;

	RankingTouchListener(RankingAdapter rankingAdapter) {
		adapter = rankingAdapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// A new Animation is loaded on every touch event, so the cancel calls below act on that
		// fresh instance, while clearAnimation stops the one running on the view.
		Animation pulseAnimation = AnimationUtils.loadAnimation(adapter.context,
				R.anim.pulse_short);

		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:

			view.startAnimation(pulseAnimation);
			break;

		case MotionEvent.ACTION_CANCEL:

			// Clears animation
			view.clearAnimation();

			if (pulseAnimation != null)
				pulseAnimation.cancel();
			break;

		case MotionEvent.ACTION_OUTSIDE:

			// Clears animation
			view.clearAnimation();

			if (pulseAnimation != null)
				pulseAnimation.cancel();
			break;

		case MotionEvent.ACTION_UP:

			// Clears animation
			view.clearAnimation();

			if (pulseAnimation != null)
				pulseAnimation.cancel();
			break;
		default:
			break;
		}

		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}

}
