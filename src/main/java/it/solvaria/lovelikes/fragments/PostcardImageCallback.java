package it.solvaria.lovelikes.fragments;

import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.util.FacebookUtils;

/**
 * Same success and failure handling as PostcardLoadListener, reached through the layout listener's
 * fragment.
 */
@SuppressWarnings("javadoc")
final class PostcardImageCallback implements Callback
{
    final PostcardLayoutListener holder;

    PostcardImageCallback(PostcardLayoutListener holder)
    {
        this.holder = holder;
    }

    @Override
    public void onSuccess()
    {
        if (!holder.parent.isDetached() && holder.parent.getActivity() != null)
        {
            holder.parent.progressBar.setVisibility(View.GONE);

            // Help is only for the first page with the help flag set and at least one postcard
            // friend.
            if (FacebookUtils.isHelpPressedPostcard(holder.parent.getActivity()) && holder.parent.position == 0 && holder.parent.postcard.getPostcardFriendData().size() > 0)
            {
                holder.parent.helpView.setVisibility(View.VISIBLE);

                if (holder.parent.helpMessage != null)
                {
                    holder.parent.showHelpText(holder.parent.helpMessage, false);

                }
                else
                {
                    holder.parent.showHelpText(holder.parent.activity.getResources().getString(R.string.postcard_help_one), false);

                }

            }

            holder.parent.createImageData();

        }
    }

    @Override
    public void onError()
    {
        if (!holder.parent.isDetached() && holder.parent.getActivity() != null)
        {
            holder.parent.progressBar.setVisibility(View.GONE);

            Toast.makeText(holder.parent.getActivity(), R.string.errore_generico, Toast.LENGTH_LONG)
                    .show();

            // On a failed load the placeholder is shown instead.
            Picasso.with(holder.parent.getActivity()).load(R.drawable.postcard_placeholder).into(holder.parent.postcardImage, null);
        }

    }
}
