package it.solvaria.lovelikes.fragments;

import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import it.solvaria.lovelikes.R;

/**
 * Callback per il PostcardFragment.tagFriendsInPhoto.
 * Termina l'invio della cartolina: comunica l'esito del tagging, chiude il dialog di
 * caricamento e toglie lo stato di caricamento.
 *
 */
final class TagFriendsCallback implements Request.Callback {

    private final PostcardFragment fragment;

    TagFriendsCallback(final PostcardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Response response) {
        try {
            // Controlla se il fragment è attualmente a schermo.
            if (fragment.isAdded()) {
                FacebookRequestError error = response.getError();
                if (error != null) {
                    Log.e("Error", error.getErrorMessage());
                    Toast.makeText(fragment.getActivity(), R.string.errore_tagging_amici, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.cartolina_inviata, Toast.LENGTH_LONG).show();
                }
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                fragment.loadingListener.onValueChanged(false);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
