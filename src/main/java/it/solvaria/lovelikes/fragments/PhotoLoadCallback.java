/*
 * Receives Picasso's result for the image requested by PhotoLayoutListener and updates the
 * PostcardFragment reached through that listener's fragment field. Both outcomes do nothing once
 * the fragment is detached or has no activity, since the load finishes asynchronously.
 */
package it.solvaria.lovelikes.fragments;

import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.util.FacebookUtils;

/**
 * Callback per il PhotoLayoutListener.
 * Al termine del caricamento della grafica nasconde il ProgressBar e mostra l'help;
 * in caso di errore mostra l'immagine segnaposto.
 * Attraverso il listener accede al PostcardFragment su cui agisce.
 *
 */
final class PhotoLoadCallback implements Callback {

    final PhotoLayoutListener listener;

    PhotoLoadCallback(PhotoLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        if (!listener.fragment.isDetached() && listener.fragment.getActivity() != null) {
            // Help then appears only if the help preference is on, this is position 0 and the
            // postcard holds at least one friend tag.
            listener.fragment.progressBar.setVisibility(View.GONE);

            // Mostra l'help se abilitato.
            if (FacebookUtils.isHelpPressedPostcard(listener.fragment.getActivity()) && listener.fragment.position == 0
                    && listener.fragment.postcard.getPostcardFriendData().size() > 0) {
                listener.fragment.helpView.setVisibility(View.VISIBLE);
                // The postcard's own help message takes precedence over the default first help
                // string.
                if (listener.fragment.helpMessage != null) {
                    listener.fragment.showHelpText(listener.fragment.helpMessage, false);
                } else {
                    listener.fragment.showHelpText(listener.fragment.activity.getResources().getString(
                            R.string.postcard_help_one), false);
                }
            }
            // imageLoaded becomes true only here, so it never turns true after a failed load.
            listener.fragment.imageLoaded = true;
        }
    }

    @Override
    public void onError() {
        if (!listener.fragment.isDetached() && listener.fragment.getActivity() != null) {
            listener.fragment.progressBar.setVisibility(View.GONE);

            // The error path shows a long toast and puts the placeholder drawable in the image.
            Toast.makeText(listener.fragment.getActivity(), R.string.errore_generico, Toast.LENGTH_LONG).show();

            // The null callback keeps the placeholder load from re-entering this callback.
            Picasso.with(listener.fragment.getActivity()).load(R.drawable.postcard_placeholder).into(
                    listener.fragment.postcardImage, null);
        }
    }
}
