/*
 * Waits for postcardImage to be laid out, then asks Picasso to fit the image inside the measured
 * size and sends the outcome to PhotoLoadCallback. PostcardFragment.loadPostcardImageScaled
 * registers it when the view has no height yet or a reload is forced. It unregisters itself on its
 * first call, so each registration loads once.
 */
package it.solvaria.lovelikes.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.squareup.picasso.Picasso;
import it.solvaria.lovelikes.util.FacebookUtils;

/**
 * Listener del PostcardFragment.loadPostcardImageScaled.
 * Attende il layout dell'immagine per caricare la grafica con le dimensioni misurate
 * attraverso l'image loader.
 */
final class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PostcardFragment fragment;

    private final boolean isLocalFile;
    private final String imagePath;

    PhotoLayoutListener(final PostcardFragment postcardFragment, final boolean file, final String path) {
        this.fragment = postcardFragment;
        this.isLocalFile = file;
        this.imagePath = path;
    }

    /**
     * NewApi is suppressed because removeOnGlobalLayoutListener exists only from API 16; the
     * SDK_INT check below keeps older devices on the deprecated method.
     */
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        String uri;

        if (isLocalFile) {
            uri = "file://" + imagePath;
        } else {
            uri = imagePath;
        }

        // Suppress the listener.
        if (Build.VERSION.SDK_INT < 16) {
            // Removing itself first stops later layout passes from starting the load again.
            fragment.postcardImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.postcardImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // Sizes are read after layout, so they are real; the target height drops the action bar,
        // e.g. a 1200 px view with a 168 px bar resizes to 1032.
        int width = fragment.postcardImage.getMeasuredWidth();
        int height = fragment.postcardImage.getMeasuredHeight();
        fragment.progressBar.setVisibility(View.VISIBLE);

        fragment.imagePath = uri;
        try {
            // Avvia il caricamento asincrono.
            Picasso.with(fragment.activity)
                    .load(uri)
                    .centerInside()
                    .resize(width, height - FacebookUtils.getActionBarHeight(fragment.activity))
                    .into(
                            fragment.postcardImage, new PhotoLoadCallback(this));
        } catch (Exception ex) {
            // A failure thrown while building the request takes the same path as a failed load.
            new PhotoLoadCallback(this).onError();
            ex.printStackTrace();
        }
        fragment.postcardImage.invalidate();
    }
}
