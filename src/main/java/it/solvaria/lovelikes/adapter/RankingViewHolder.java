package it.solvaria.lovelikes.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one ranking row so RankingAdapter can rebind a recycled row without looking
 * them up again.
 */
public final class RankingViewHolder {

	final RankingAdapter adapter;

	ImageView avatar;

	TextView nameView;

	TextView percentView;

	ImageView medal1;

	ImageView medal2;

	ImageView medal3;

	TextView positionView;

	ViewGroup highlightLayout;

	ViewGroup thanksLayout;

	ViewGroup itemLayout;

	public RankingViewHolder(RankingAdapter parent) {
		adapter = parent;
	}
}
