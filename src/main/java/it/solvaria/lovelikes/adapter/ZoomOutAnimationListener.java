package it.solvaria.lovelikes.adapter;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the zoom-out the view drops its animation and is shown at its normal size.
 */
final class ZoomOutAnimationListener implements Animation.AnimationListener {

    final TouchAnimationListener parent;

    private final View view;

    ZoomOutAnimationListener(TouchAnimationListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
