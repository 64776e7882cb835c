/*
 * Receives the result of the postcard image load started by PostcardLayoutListener and updates the
 * fragment reached through listener.parent. On success it hides the progress bar, shows help on
 * the first postcard when enabled, then builds the image data. On error it shows a toast and loads
 * the placeholder image.
 */
package it.solvaria.lovelikes.fragments;

import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.util.FacebookUtils;

@SuppressWarnings("javadoc")
final class PostcardImageCallback implements Callback
{
    final PostcardLayoutListener listener;

    PostcardImageCallback(PostcardLayoutListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onSuccess()
    {
        // Both callbacks do nothing once the fragment is detached or has no activity, since the
        // load can finish after it leaves.
        if (!listener.parent.isDetached() && listener.parent.getActivity() != null)
        {
            listener.parent.progressBar.setVisibility(View.GONE);

            // Help appears only when the help preference is set, position is 0 and the postcard
            // has friend data. A set helpMessage replaces the default first help text.
            if (FacebookUtils.isHelpPressedPostcard(listener.parent.getActivity()) && listener.parent.position == 0 && listener.parent.postcard.getPostcardFriendData().size() > 0)
            {
                listener.parent.helpView.setVisibility(View.VISIBLE);

                if (listener.parent.helpMessage != null)
                {
                    listener.parent.showHelpText(listener.parent.helpMessage, false);

                }
                else
                {
                    listener.parent.showHelpText(listener.parent.activity.getResources().getString(R.string.postcard_help_one), false);

                }

            }

            listener.parent.createImageData();

        }
    }

    @Override
    public void onError()
    {
        if (!listener.parent.isDetached() && listener.parent.getActivity() != null)
        {
            listener.parent.progressBar.setVisibility(View.GONE);

            Toast.makeText(listener.parent.getActivity(), R.string.errore_generico, Toast.LENGTH_LONG)
                    .show();

            // The null callback means a failed placeholder load does not reach onError again.
            Picasso.with(listener.parent.getActivity()).load(R.drawable.postcard_placeholder).into(listener.parent.postcardImage, null);
        }

    }
}
