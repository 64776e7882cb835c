/*
 * Handles the result of a postcard image reload with the same steps as PostcardLoadListener.
 * Success hides the progress bar, may show the first help text, and then calls createImageData.
 * Failure shows a generic error toast and puts the placeholder drawable into the postcard image.
 */
package it.solvaria.lovelikes.fragments;

import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.util.FacebookUtils;

@SuppressWarnings("javadoc")
final class PostcardReloadListener implements Callback
{
    final PostcardFragment parent;

    PostcardReloadListener(final PostcardFragment parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess()
    {
        // Skipped once the fragment is detached or has no activity.
        if (!parent.isDetached() && parent.getActivity() != null)
        {
            parent.progressBar.setVisibility(View.GONE);

            // Help appears only on position 0, with the help preference set and at least one
            // friend in the postcard data.
            if (FacebookUtils.isHelpPressedPostcard(parent.getActivity()) && parent.position == 0 && parent.postcard.getPostcardFriendData().size() > 0)
            {
                parent.helpView.setVisibility(View.VISIBLE);

                if (parent.helpMessage != null)
                {
                    parent.showHelpText(parent.helpMessage, false);

                }
                else
                {
                    parent.showHelpText(parent.activity.getResources().getString(R.string.postcard_help_one), false);

                }

            }

            parent.createImageData();

        }
    }

    @Override
    public void onError()
    {
        if (!parent.isDetached() && parent.getActivity() != null)
        {
            parent.progressBar.setVisibility(View.GONE);

            Toast.makeText(parent.getActivity(), R.string.errore_generico, Toast.LENGTH_LONG).show();

            Picasso.with(parent.getActivity()).load(R.drawable.postcard_placeholder).into(parent.postcardImage, null);
        }

    }

}
