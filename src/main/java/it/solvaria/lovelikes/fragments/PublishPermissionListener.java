/*
 * On a dialog click, asks the given Facebook session for BestFriendsFragment's publish
 * permissions, after setting the static pendingPermissionRequest flag.
 */
package it.solvaria.lovelikes.fragments;

import android.content.DialogInterface;

import com.facebook.Session;

final class PublishPermissionListener implements DialogInterface.OnClickListener {
	final BestFriendsFragment fragment;
	private final Session session;

	PublishPermissionListener(BestFriendsFragment fragment,
			Session activeSession) {
		this.fragment = fragment;
		session = activeSession;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BestFriendsFragment.pendingPermissionRequest = true;
		Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
				fragment.getActivity(), BestFriendsFragment.publishPermissions);
		// The request code 150 is the code the result comes back with in onActivityResult.
		newPermissionsRequest.setRequestCode(150);
		session.requestNewPublishPermissions(newPermissionsRequest);
	}
}
