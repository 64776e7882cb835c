/*
 * Plays a short squeeze on a tapped ranking row and hands the click on to AnimationEndListener
 * once it finishes. The static clickLocked flag is checked and set before starting, so taps on any
 * row are ignored until that listener clears it.
 */
package it.solvaria.lovelikes.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

final class RankingClickListener implements View.OnClickListener {
	final RankingAdapter adapter;

	private final RankingViewHolder holder;

	private final int position;

	RankingClickListener(RankingAdapter rankingAdapter,
			RankingViewHolder holder, int position) {
		this.adapter = rankingAdapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (!RankingAdapter.clickLocked) {
			RankingAdapter.clickLocked = true;
			AnimatorSet shrinkSet = new AnimatorSet();
			shrinkSet.playTogether(ObjectAnimator.ofFloat(view,
					"scaleX", 1.0F, 0.9F),
					ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 0.8F));
			// The row shrinks to 90% width and 80% height over 25 ms, then restores over another
			// 25 ms, so the click is delivered about 50 ms after the tap.
			shrinkSet.setDuration(25L);
			AnimatorSet restoreSet = new AnimatorSet();
			restoreSet.playTogether(ObjectAnimator.ofFloat(view,
					"scaleX", 0.9F, 1.0F),
					ObjectAnimator.ofFloat(view, "scaleY", 0.8F, 1.0F));
			restoreSet.setDuration(25L);
			AnimatorSet sequenceSet = new AnimatorSet();
			sequenceSet.playSequentially(shrinkSet, restoreSet);
			sequenceSet.addListener(new AnimationEndListener(this, this.holder, this.position));
			sequenceSet.start();
		}
	}
}
