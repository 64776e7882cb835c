package it.solvaria.lovelikes.adapter;

import com.squareup.picasso.Callback;

/**
 * Picasso callback for a friend photo. Only after a successful load does it enable the image's
 * drawing cache and attach the selection click listener and the zoom touch listener, so an image
 * that fails to load stays untappable.
 */
final class ImageLoadListener implements Callback {

	final FriendsAdapter adapter;

	private final int position;

	private final FriendViewHolder holder;

	ImageLoadListener(FriendsAdapter adapter, FriendViewHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onSuccess() {
		// Enables the drawing cache
		holder.image.setDrawingCacheEnabled(true);
		holder.image.setOnClickListener(new ItemClickListener(this, position,
				holder));
		holder.image.setOnTouchListener(new TouchAnimationListener(this));
	}

	@Override
	public void onError() {
	}
}
