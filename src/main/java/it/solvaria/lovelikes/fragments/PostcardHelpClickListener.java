/*
 * Handles a click on the postcard help control. When moreUsersView is on screen it shows the
 * second help text, and in every case it adds an empty friend view to the fragment's tag
 * container.
 */
package it.solvaria.lovelikes.fragments;

import android.view.View;

import it.solvaria.lovelikes.R;

@SuppressWarnings("javadoc")
final class PostcardHelpClickListener implements View.OnClickListener
{
    final PostcardFragment parent;

    PostcardHelpClickListener(final PostcardFragment parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v)
    {
        if (parent.moreUsersView.isShown())
        {
            parent.showHelpText(parent.activity.getResources().getString(R.string.postcard_help_two), false);
        }
        parent.addEmptyFriendView(parent.tagContainer);
    }

}
