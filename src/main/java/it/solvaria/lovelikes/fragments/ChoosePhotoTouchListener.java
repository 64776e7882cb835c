package it.solvaria.lovelikes.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener del PostcardFragment: alla pressione del bottone foto avvia l'animazione di
 * ingrandimento. Restituisce false, così il click arriva comunque.
 *
 */
final class ChoosePhotoTouchListener implements View.OnTouchListener {

    final PostcardFragment fragment;

    ChoosePhotoTouchListener(PostcardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.startAnimation(fragment.zoomInAnimation);
        }
        return false;
    }
}
