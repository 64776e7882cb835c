package it.solvaria.lovelikes.fragments;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import it.solvaria.lovelikes.activity.PostCardSlideShowActivity;

/**
 * Listener del PostcardFragment per il bottone di scelta della foto.
 * Apre la galleria; il risultato arriva all'activity host (PostCardSlideShowActivity).
 *
 */
final class ChoosePhotoClickListener implements View.OnClickListener {

    final PostcardFragment fragment;

    ChoosePhotoClickListener(PostcardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.activity.startActivityForResult(intent, PostCardSlideShowActivity.PICK_PHOTO);
    }
}
