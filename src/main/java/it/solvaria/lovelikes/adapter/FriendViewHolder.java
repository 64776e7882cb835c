package it.solvaria.lovelikes.adapter;

import android.widget.ImageView;

import it.solvaria.lovelikes.view.FontTextView;

/**
 * Caches a friend row's photo and name views so recycled rows skip findViewById.
 */
public final class FriendViewHolder {

	final FriendsAdapter adapter;

	ImageView image;

	FontTextView name;

	public FriendViewHolder(FriendsAdapter parent) {
		adapter = parent;
	}
}
