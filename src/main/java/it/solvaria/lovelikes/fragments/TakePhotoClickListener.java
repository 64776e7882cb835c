package it.solvaria.lovelikes.fragments;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import it.solvaria.lovelikes.activity.PostCardSlideShowActivity;

/**
 * Listener del PostcardFragment per il bottone della fotocamera.
 * La foto viene scritta nel file di PostCardSlideShowActivity.getPhotoFile; il risultato arriva
 * all'activity host.
 *
 */
final class TakePhotoClickListener implements View.OnClickListener {

    final PostcardFragment fragment;

    TakePhotoClickListener(PostcardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PostCardSlideShowActivity.getPhotoFile(fragment.activity)));
        fragment.activity.startActivityForResult(intent, PostCardSlideShowActivity.TAKE_PHOTO);
    }
}
