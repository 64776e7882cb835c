package it.solvaria.lovelikes.fragments;

import com.facebook.model.GraphUser;

import it.solvaria.lovelikes.core.UserCallback;

/**
 * Loads the user's info and friends once the user is known; on error it reports that no friend was
 * found.
 */
@SuppressWarnings({"javadoc"})
final class SelectionFriendListener implements UserCallback
{
    final SelectionFragment fragment;

    SelectionFriendListener(SelectionFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onUserLoaded(final GraphUser user)
    {
        // Results arriving after the fragment is hidden or detached are dropped.
        if (fragment.isVisible() && fragment.getActivity() != null)
        {
            fragment.userInfoLoader.load(user.getId());

            fragment.getFriendsWithTousandOK(user.getId(),user.getFirstName());
        }
    }
    
    @Override
    public void onError(final String errorMessage)
    {
        if (fragment.isVisible() && fragment.getActivity() != null)
        {
            fragment.noFriendFound();
        }
    }
}
