/*
 * Dialog button listener for SelectionFragment that asks the active Facebook session for read
 * access to the user's posts, photos and videos. It does not check which button was pressed, and
 * it builds the request against the fragment's activity.
 */
package it.solvaria.lovelikes.fragments;

import android.content.DialogInterface;

import com.facebook.Session;

import java.util.Arrays;

@SuppressWarnings("javadoc")
final class ReadPermissionsDialogListener implements DialogInterface.OnClickListener
{
    final SelectionFragment fragment;

    ReadPermissionsDialogListener(SelectionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        final Session session = Session.getActiveSession();
        final Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(fragment.getActivity(), Arrays.asList("user_posts",
                "user_photos", "user_videos"));
        // Requires Session.getActiveSession() to return a session at the moment of the click.
        session.requestNewReadPermissions(newPermissionsRequest);
    }
}
