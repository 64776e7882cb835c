package it.solvaria.lovelikes.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import it.solvaria.lovelikes.data.PostcardFriendData;

/**
 * Listener del PostcardFragment per trascinare un tag amico nel tagContainer.
 * Rilasciato sul tasto di cancellazione dopo una pressione prolungata, il tag viene rimosso;
 * altrimenti resta dove è stato lasciato e la sua posizione viene salvata nei suoi dati.
 * Restituisce sempre false, così click e pressione prolungata arrivano comunque (un
 * trascinamento annulla il click).
 *
 */
final class FriendTouchListener implements View.OnTouchListener {

    final PostcardFragment fragment;

    private final ViewGroup tagContainer;

    /**
     * Distanza fra la posizione del tag e il dito.
     */
    private float dx, dy;

    /**
     * Posizione del dito alla pressione.
     */
    private float startX, startY;

    FriendTouchListener(PostcardFragment fragment, ViewGroup tagContainer) {
        this.fragment = fragment;
        this.tagContainer = tagContainer;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                dx = view.getX() - event.getRawX();
                dy = view.getY() - event.getRawY();
                // Il pager non deve cambiare pagina mentre si trascina il tag.
                tagContainer.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + dx);
                view.setY(event.getRawY() + dy);
                // Un trascinamento non è un click: annulla pressione e click (la pressione
                // prolungata già scattata resta).
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (!fragment.isLongPressed && Math.hypot(event.getRawX() - startX, event.getRawY() - startY) > slop) {
                    view.cancelLongPress();
                    view.setPressed(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (fragment.isLongPressed) {
                    // Il dito è sul tasto di cancellazione?
                    int[] location = new int[2];
                    fragment.deleteUserView.getLocationOnScreen(location);
                    float x = event.getRawX() - location[0];
                    float y = event.getRawY() - location[1];
                    boolean onDelete = x >= 0 && y >= 0 && x < fragment.deleteUserView.getWidth() && y < fragment.deleteUserView.getHeight();

                    fragment.isLongPressed = false;
                    fragment.deleteUserView.clearAnimation();
                    fragment.deleteUserView.setVisibility(View.GONE);
                    fragment.moreUsersView.setVisibility(View.VISIBLE);

                    if (onDelete) {
                        // Rimuovi il tag e i suoi dati (chiave: hash della vista, come in addFriendView).
                        tagContainer.removeView(view);
                        fragment.postcard.getPostcardFriendData().remove(0xffff & view.hashCode());
                        break;
                    }
                }
                // Salva la nuova posizione del tag.
                PostcardFriendData data = (PostcardFriendData) view.getTag();
                data.setX((int) view.getX());
                data.setY((int) view.getY());
                break;
            default:
                break;
        }
        return false;
    }
}
