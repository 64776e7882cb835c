package it.solvaria.lovelikes.fragments;

import android.view.View;

/**
 * Listener del PostcardFragment per la pressione prolungata su un tag amico.
 * Mostra con un'animazione il tasto per cancellare l'amico.
 *
 */
final class FriendLongClickListener implements View.OnLongClickListener {

    final PostcardFragment f;

    FriendLongClickListener(PostcardFragment fragment) {
        this.f = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        f.isLongPressed = true;
        f.moreUsersView.setVisibility(View.GONE);
        f.deleteUserView.setVisibility(View.VISIBLE);
        f.deleteUserView.startAnimation(f.pulseAnimation);

        return true;
    }
}
