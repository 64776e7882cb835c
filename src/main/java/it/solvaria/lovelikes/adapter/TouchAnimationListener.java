/*
 * Scales a friend photo while it is pressed: zoom_in_big plays on ACTION_DOWN, and zoom_out_big,
 * with a ZoomOutAnimationListener bound to the view, plays when the touch ends, is cancelled or
 * moves outside.
 */
package it.solvaria.lovelikes.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import it.solvaria.lovelikes.R;

final class TouchAnimationListener implements View.OnTouchListener {

    final ImageLoadListener parent;

    TouchAnimationListener(ImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // Both animations are loaded anew for each event, and only the zoom-out one carries the
        // listener.
        Animation zoomOutAnimation = AnimationUtils.loadAnimation(parent.adapter.context, R.anim.zoom_out_big);
        zoomOutAnimation.setAnimationListener(new ZoomOutAnimationListener(this, view));
        Animation zoomInAnimation = AnimationUtils.loadAnimation(parent.adapter.context, R.anim.zoom_in_big);

        // Detects event
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:

                view.startAnimation(zoomInAnimation);
                break;

            case MotionEvent.ACTION_CANCEL:

                view.startAnimation(zoomOutAnimation);

            case MotionEvent.ACTION_UP:

                view.startAnimation(zoomOutAnimation);
                break;

            case MotionEvent.ACTION_OUTSIDE:

                view.startAnimation(zoomOutAnimation);
                break;
            default:
                break;
        }

        // Returning false lets the view's own handling continue, so the click listener set
        // alongside this one still receives the tap.
        return false;
    }

}
