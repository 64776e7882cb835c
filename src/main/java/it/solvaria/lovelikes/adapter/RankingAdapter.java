/*
 * Renders the friend ranking. Each row shows the 1-based rank, a circular profile picture, the
 * name and a like percentage, gets medal and colour styling by rank, and receives fresh touch and
 * click listeners bound to its position. The percentage uses either the global
 * MainActivity.totalLikes or the sum of likes in this adapter's own array, chosen by the
 * pref_percentuale preference. Taps go through RankingClickListener, and the static clickLocked
 * flag, reset here on construction, lets only one row animation and click callback run at a time.
 */
package it.solvaria.lovelikes.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.MainActivity;
import it.solvaria.lovelikes.data.Friends;
import it.solvaria.lovelikes.callbacks.ItemClickListener;
import it.solvaria.lovelikes.util.CircleTransformation;

public final class RankingAdapter extends BaseAdapter {

	Context context;

	/**
	 * Row styling is chosen by array index, so index 0 always gets the top-rank look.
	 */
	Friends[] friends;

	/**
	 * References
	 */
	ItemClickListener listener;

	/**
	 * Lazily filled sum of this array's like counts for the local percentage; 0 means not yet
	 * computed, so an all-zero list is summed again for each row.
	 */
	private int totalLikes;

	public RankingAdapter(final Context c, final Friends[] friends,
			final ItemClickListener listener) {
		this.context = c;
		this.friends = friends;
		clickLocked = false;
		this.totalLikes = 0;

		// Save listener
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return friends == null ? 0 : friends.length;
	}

	@Override
	public Object getItem(int index) {
		return friends[index];
	}

	@Override
	public long getItemId(int index) {
		// Row ids are the friend id parsed as a number.
		return Long.valueOf(friends[index].getId());
	}

	@Override
	public View getView(final int position,

	View convertView,

	ViewGroup parent) {

		RankingViewHolder holder = null;

		// Inflate view if needed
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.amico_item, parent, false);
			holder = new RankingViewHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.userImg);
			holder.nameView = (TextView) convertView.findViewById(R.id.nomeUser);
			holder.percentView = (TextView) convertView
					.findViewById(R.id.percentuale);
			holder.medal1 = (ImageView) convertView.findViewById(R.id.premio1);
			holder.medal2 = (ImageView) convertView.findViewById(R.id.premio2);
			holder.medal3 = (ImageView) convertView.findViewById(R.id.premio3);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.posizione);
			holder.thanksLayout = (ViewGroup) convertView
					.findViewById(R.id.ringrazia_layout);
			holder.itemLayout = (ViewGroup) convertView
					.findViewById(R.id.userItem);
			holder.highlightLayout = (ViewGroup) convertView
					.findViewById(R.id.ringrazia_layout);
			convertView.setTag(holder);
		} else {
			holder = (RankingViewHolder) convertView.getTag();
		}

		if (friends != null) {
			// The rank shown is position + 1, so row 0 displays 1.
			holder.positionView.setText(String.valueOf(position + 1));

			Picasso.with(context)
					.load("https://graph.facebook.com/" + friends[position].getId()
							+ "/picture?type=large").placeholder(R.drawable.ll_friend_placeholder)
					.transform(new CircleTransformation()).into(holder.avatar, null);

			holder.nameView.setText(friends[position].getName());
			// Selecting the name view lets a marquee ellipsize scroll it, if the layout sets one.
			holder.nameView.setSelected(true);

			int percentuale = 0;

			// A stored value equal to the perc_totale string selects the global total; any other
			// stored value uses the local sum.
			if (PreferenceManager.getDefaultSharedPreferences(context)
					.getString("pref_percentuale", "NULL")
					.compareTo(		// totale
							context.getResources().getString(
									R.string.perc_totale)) == 0) {
				// A null like count counts as 0; a zero global total gives Infinity or NaN, which
				// the int cast turns into a large number or 0.
				if (friends[position].getNumLikes() != null)
					percentuale = (int) ((((double) friends[position].getNumLikes())
							/ ((double) MainActivity.totalLikes)) * 100D);
			} else {
				// locale
				if (totalLikes == 0) {
					// Null like counts are skipped, so they add nothing to the total.
					for (Friends f : friends) {
						if (f.getNumLikes() != null)
							totalLikes += f.getNumLikes();
					}
				}

				if (totalLikes != 0) {
					// A null like count for this row throws on unboxing, and the catch leaves
					// percentuale at 0. Example: 25 of 200 likes gives 0.125 * 100 = 12.5, cast to
					// 12.
					try {
						percentuale = (int) (((double) friends[position].getNumLikes())
								/ ((double) totalLikes) * 100D);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// A result of 0, including truncated fractions under 1%, is shown as "<1 %".
			if (percentuale == 0)
				holder.percentView.setText("<1 %");
			else
				holder.percentView.setText(percentuale + "%");

			// Every tier sets the visibility of all three medals and the background, so a recycled
			// row keeps nothing from its previous position. Positions 0, 1 and 2 show three, two
			// and one cups on light blue. Positions 3 to 5 show three provincial medals on green,
			// 6 to 8 show no medals on yellow, and 9 and up show no medals on red.
			if (position == 0) {
				// 1 oro
				holder.medal1.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.cup));
				holder.medal2.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.cup));
				holder.medal3.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.cup));

				holder.medal1.setVisibility(View.VISIBLE);
				holder.medal2.setVisibility(View.VISIBLE);
				holder.medal3.setVisibility(View.VISIBLE);

				holder.highlightLayout
						.setBackgroundResource(R.color.ll_blue_light);
			} else if (position == 1) {
				// 2 argento
				holder.medal1.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.cup));
				holder.medal2.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.cup));

				holder.medal1.setVisibility(View.VISIBLE);
				holder.medal2.setVisibility(View.VISIBLE);
				holder.medal3.setVisibility(View.GONE);

				holder.highlightLayout
						.setBackgroundResource(R.color.ll_blue_light);
			} else if (position == 2) {
				// 3 bronzo
				holder.medal1.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.cup));

				holder.medal1.setVisibility(View.VISIBLE);
				holder.medal2.setVisibility(View.GONE);
				holder.medal3.setVisibility(View.GONE);

				holder.highlightLayout
						.setBackgroundResource(R.color.ll_blue_light);
			} else if (position > 2 && position < 6) {
				// 3 provincia
				holder.medal1.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.medagliaprov));
				holder.medal2.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.medagliaprov));
				holder.medal3.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.medagliaprov));
				holder.highlightLayout.setBackgroundResource(R.color.ll_green);

				holder.medal1.setVisibility(View.VISIBLE);
				holder.medal2.setVisibility(View.VISIBLE);
				holder.medal3.setVisibility(View.VISIBLE);
			} else if (position > 5 && position < 9) {
				// 6,7,8 gialli
				holder.medal1.setVisibility(View.GONE);
				holder.medal2.setVisibility(View.GONE);
				holder.medal3.setVisibility(View.GONE);

				holder.highlightLayout
						.setBackgroundResource(R.color.yellow_progress);
			} else {
				// >=9 rossi
				holder.medal1.setVisibility(View.GONE);
				holder.medal2.setVisibility(View.GONE);
				holder.medal3.setVisibility(View.GONE);

				holder.highlightLayout.setBackgroundResource(R.color.ll_red);
			}

			// Sets adapter and touch listeners

			convertView.setOnTouchListener(new RankingTouchListener(this));
			// Listeners are rebuilt on each bind so they capture this row's current holder and
			// position.
			convertView.setOnClickListener(new RankingClickListener(this,
					holder, position));

		}

		// Return the view
		return convertView;
	}

	/**
	 * Shared by every RankingAdapter instance and listener: set by RankingClickListener when a tap
	 * is accepted and cleared by AnimationEndListener.
	 */
	public static boolean clickLocked = false;
}
