/*
 * Forwards every Facebook session status change to SelectionFragment.loadSessionUser with the
 * session, ignoring the reported state and any exception.
 */
package it.solvaria.lovelikes.fragments;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback
  implements Session.StatusCallback
{
  final SelectionFragment fragment;

  SessionStatusCallback(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void call(Session session, SessionState state, Exception exception)
  {
    SelectionFragment.loadSessionUser(this.fragment, session);
  }
}
