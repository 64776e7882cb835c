package it.solvaria.lovelikes.fragments;

import android.view.View;

/**
 * Listener del PostcardFragment per la pressione prolungata su un tag amico.
 * Mostra con un'animazione il tasto per cancellare l'amico.
 *
 */
final class FriendLongClickListener implements View.OnLongClickListener {

    final PostcardFragment fragment;

    FriendLongClickListener(PostcardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.isLongPressed = true;
        fragment.moreUsersView.setVisibility(View.GONE);
        fragment.deleteUserView.setVisibility(View.VISIBLE);
        fragment.deleteUserView.startAnimation(fragment.pulseAnimation);

        return true;
    }
}
