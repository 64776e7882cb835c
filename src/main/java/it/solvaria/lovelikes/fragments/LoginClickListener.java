/*
 * Forwards a tap to the login fragment's session object, and does nothing while that session is
 * null.
 */
package it.solvaria.lovelikes.fragments;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

	final LoginFragment fragment;

	LoginClickListener(LoginFragment loginFragment) {
		fragment = loginFragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.session != null)
			fragment.session.onAction();
	}
}
