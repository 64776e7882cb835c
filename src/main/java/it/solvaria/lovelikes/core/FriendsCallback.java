/*
 * Receives either the loaded friends array or an error message.
 */
package it.solvaria.lovelikes.core;

import it.solvaria.lovelikes.data.Friends;

public interface FriendsCallback {

    public void onFriendsLoaded(Friends[] friends);

    public void onError(String error);


}
