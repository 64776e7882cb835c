package it.solvaria.lovelikes.fragments;

import android.content.Intent;
import android.view.View;

import it.solvaria.lovelikes.activity.GridPickFriendsActivity;

/**
 * Listener del PostcardFragment per la selezione amico quando si schiaccia sul tag.
 * Non scatta nessuna operazione a parte lanciare il GridPickFriendsActivity per renderlo possibile.
 *
 */
final class FriendClickListener implements View.OnClickListener {

    final PostcardFragment fragment;

    FriendClickListener(PostcardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity().getApplicationContext(), GridPickFriendsActivity.class);
        intent.putExtra("friends", fragment.friends);
        // The picker allows one friend per tag.
        intent.putExtra("numElements", 1);
        intent.putExtra("HAS_OK_BUTTON", false);
        // The request code is the lower 16 bits of the tag view's hash, which is the key
        // onActivityResult uses to find that tag again.
        fragment.startActivityForResult(intent, 65535 & v.hashCode());
    }
}
