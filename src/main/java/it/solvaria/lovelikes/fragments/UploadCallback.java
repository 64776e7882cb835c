/*
 * Handles the Graph API reply to the photo upload started by PostcardFragment.uploadPostcardPhoto.
 * On error it shows a toast, dismisses the progress dialog and tells the host that loading ended.
 * On success it stores the returned id in photoId and calls tagFriendsInPhoto, which posts to
 * photoId/tags. The isAdded check skips fragments already removed when the asynchronous reply
 * arrives.
 */
package it.solvaria.lovelikes.fragments;

import android.content.res.Resources;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

import it.solvaria.lovelikes.R;

/**
 * Callback per il PostcardFragment.uploadPostcardPhoto.
 * Gestore di evento caricamento foto riuscito/fallito.
 *
 */
final class UploadCallback implements Request.Callback {

    private final PostcardFragment fragment;

    UploadCallback(final PostcardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Response response) {
        try {
            // Controlla se il fragment è attualmente a schermo.
            if (fragment.isAdded()) {
                // Comunica emissione errori.
                if (response.getError() != null) {
                    Toast.makeText(fragment.getActivity(), R.string.errore_caricamento_foto, Toast.LENGTH_LONG).show();

                    if (fragment.progressDialog != null) {
                        fragment.progressDialog.dismiss();
                    }
                    fragment.loadingListener.onValueChanged(false);
                } else {
                    // Getta l'identificatore foto.
                    GraphObject go = response.getGraphObject();
                    // The id property is cast to String; a reply without it leaves photoId null
                    // and goes to the error toast.
                    fragment.photoId = (String) go.getProperty("id");

                    if (fragment.photoId != null) {
                        // Informa all'utente che la foto è stata caricata.
                        Toast.makeText(fragment.getActivity(), R.string.foto_caricata, Toast.LENGTH_LONG).show();

                        // Tagga gli amici.
                        fragment.tagFriendsInPhoto();
                    } else {
                        // Errore
                        Toast.makeText(fragment.getActivity(), R.string.errore_caricamento_foto, Toast.LENGTH_LONG).show();
                        if (fragment.progressDialog != null) {
                            fragment.progressDialog.dismiss();
                        }
                    }
                    // Reached for both a stored id and a missing one; on success the dialog stays
                    // open while tagFriendsInPhoto switches its text to the tagging message.
                    fragment.loadingListener.onValueChanged(false);
                }
            }
        } catch (Resources.NotFoundException e) {
            // Risorsa non trovata -> termina il caricamento.
            fragment.loadingListener.onValueChanged(false);

            // Only Resources.NotFoundException is caught here, and it still reports to the host
            // that loading has ended.
            e.printStackTrace();
        }
    }
}
