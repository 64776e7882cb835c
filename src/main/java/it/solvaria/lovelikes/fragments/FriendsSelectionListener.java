/*
 * Receives the found friends together with the period count and unit label shown to the user.
 */
package it.solvaria.lovelikes.fragments;

import it.solvaria.lovelikes.data.Friends;

public interface FriendsSelectionListener
{
  public void onFriendsSelected(Friends[] friends, String time, String timeUnit);
}
