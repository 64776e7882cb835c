/*
 * Handles the Facebook me request from FriendsManager.loadMe. When the session that started it is
 * still the active one and a user came back, it stores the user's id on the owner for the friends
 * loads and passes the user on. Any response error goes to onError, so both callbacks can fire for
 * one response.
 */
package it.solvaria.lovelikes.core;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

final class MeRequestCallback implements Request.GraphUserCallback {
    private final Session session;
    private final UserCallback callback;
    final FriendsManager owner;
    
    MeRequestCallback(FriendsManager owner,Session session,UserCallback callback) {
        this.owner = owner;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        // Compared by reference, so a result for a session replaced while the request ran is
        // ignored and userId is left as it was.
        if (session == Session.getActiveSession() && user != null) {
            owner.userId = user.getId();
            if (callback != null) {
                callback.onUserLoaded(user);
            }

        }
        // Checked separately from the user, so an error with a null user still reaches the
        // callback.
        if (response.getError() != null) {
        	if (callback != null) {
                callback.onError(response.getError().getErrorMessage());
            }
        }
    }

}
