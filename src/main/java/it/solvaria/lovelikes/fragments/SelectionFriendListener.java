/*
 * Forwards the result of a user load to SelectionFragment. A loaded user's id goes to
 * userInfoLoader and, together with the first name, to showUser, while an error only refreshes the
 * heart state. Both paths act only while the fragment is visible and attached.
 */
package it.solvaria.lovelikes.fragments;

import com.facebook.model.GraphUser;

import it.solvaria.lovelikes.core.UserCallback;

/**
 * Shows the user of a session that opened (loadSessionUser); on error it resets the heart, as
 * UserLoadCallback does.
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
        if (fragment.isVisible() && fragment.getActivity() != null)
        {
            // The loader receives the id before showUser runs.
            fragment.userInfoLoader.setUserId(user.getId());

            SelectionFragment.showUser(fragment, user.getId(),user.getFirstName());
        }
    }
    
    @Override
    public void onError(final String errorMessage)
    {
        if (fragment.isVisible() && fragment.getActivity() != null)
        {
            SelectionFragment.refreshHeartState(fragment);
        }
    }
}
