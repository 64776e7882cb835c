/*
 * Finishes the squeeze animation that RankingClickListener starts on a ranking row. When the
 * animation ends, it passes the tapped friend's name, id and position to the adapter's item click
 * listener. On end or cancel it releases the static RankingAdapter.clickLocked flag, so later taps
 * are accepted again.
 */
package it.solvaria.lovelikes.adapter;

import android.animation.Animator;

final class AnimationEndListener implements Animator.AnimatorListener {
	final RankingClickListener parent;

	private final RankingViewHolder holder;
	private final int position;

	AnimationEndListener(RankingClickListener parent,
			RankingViewHolder holder,
			int position) {
		this.parent = parent;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		// Releasing the lock here keeps a cancelled animation from leaving every row unclickable.
		RankingAdapter.clickLocked = false;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// Enables the drawing cache
		holder.itemLayout.setDrawingCacheEnabled(true);

		// Notifies the listener about the clicked friend
		parent.adapter.listener.onItemClick(holder.itemLayout,
				parent.adapter.friends[position].getName(),
				parent.adapter.friends[position].getId(),
				position);

		RankingAdapter.clickLocked = false;
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}
}
