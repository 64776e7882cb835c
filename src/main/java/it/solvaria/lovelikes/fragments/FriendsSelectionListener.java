package it.solvaria.lovelikes.fragments;

import it.solvaria.lovelikes.data.Friends;

/**
 * Receives the found friends along with the period value and unit text shown on the labels.
 */
public abstract interface FriendsSelectionListener
{
  public abstract void onFriendsSelected(Friends[] paramArrayOfFriends, String paramString1, String paramString2);
}
