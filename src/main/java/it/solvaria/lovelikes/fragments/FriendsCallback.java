/*
 * Contract for handing an array of loaded friends to a listener.
 */
package it.solvaria.lovelikes.fragments;

import it.solvaria.lovelikes.data.Friends;

public interface FriendsCallback {
	void onFriendsLoaded(Friends[] listaAmici);
}
