/*
 * Picasso callback for a postcard image load into the fragment it holds. On success it hides the
 * progress bar, shows first-page help when the help preference is set and friend data exists, then
 * calls createImageData. On error it shows a toast and loads the placeholder.
 */
package it.solvaria.lovelikes.fragments;

import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.util.FacebookUtils;

@SuppressWarnings("javadoc")
final class PostcardLoadListener implements Callback
{
    final PostcardFragment parent;

    PostcardLoadListener(final PostcardFragment parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess()
    {
        // Skipped when the fragment is detached or has no activity, since the load may complete
        // after the fragment leaves.
        if (!parent.isDetached() && parent.getActivity() != null)
        {
            parent.progressBar.setVisibility(View.GONE);

            if (FacebookUtils.isHelpPressedPostcard(parent.getActivity()) && parent.position == 0 && parent.postcard.getPostcardFriendData().size() > 0)
            {
                parent.helpView.setVisibility(View.VISIBLE);
                // A set helpMessage replaces the default first help text.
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
