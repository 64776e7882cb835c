/*
 * Backs a selectable list of friends, each row showing a name and a circular profile picture
 * fetched by Picasso. Once a picture loads, ImageLoadListener attaches tap handlers that toggle
 * entries in the shared selected array. remainingSelections counts down from the limit given at
 * construction as friends are picked and back up as they are dropped, and the SelectionListener is
 * told after each change.
 */
package it.solvaria.lovelikes.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.data.Friends;
import it.solvaria.lovelikes.util.CircleTransformation;
import it.solvaria.lovelikes.view.FontTextView;

import java.util.ArrayList;

public final class FriendsAdapter extends BaseAdapter {
	// Total of friends to select
	int remainingSelections;

	// Initial number of friends to select
	private static int selectionLimit;

	Context context;

	/**
	 * Source list; selected[i] refers to friends.get(i).
	 */
	private ArrayList<Friends> friends;

	/**
	 * Sized once to the list length in the constructor, so the list must keep that size while this
	 * adapter uses it.
	 */
	public boolean[] selected;

	/**
	 * References
	 */
	SelectionListener selectionListener;

	/**
	 * filterOn seeds both the per-instance counter and the static selectionLimit, so the most
	 * recently built adapter sets selectionLimit for all instances.
	 */
	public FriendsAdapter(final Context c, final ArrayList<Friends> friends, final int filterOn) {
		this.context = c;
		this.remainingSelections = filterOn;
		this.friends = friends;

		// Save filter on
		selectionLimit = filterOn;

		// Init selected array
		selected = new boolean[friends.size()];
	}

	@Override
	public int getCount() {
		return friends == null ? 0 : friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends == null ? null : friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position,

	View convertView, ViewGroup parent) {

		FriendViewHolder viewHolder = null;

		// Inflate view if needed
		if (convertView == null) {
			LayoutInflater l = ((Activity) context).getLayoutInflater();
			convertView = l.inflate(R.layout.details_img_facebook_user, parent,
					false);
			viewHolder = new FriendViewHolder(this);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.userLikesimg);
			viewHolder.name = (FontTextView) convertView
					.findViewById(R.id.userInfo);
			convertView.setTag(viewHolder);
		} else {
			// Recycled rows reuse the holder stored in the tag at inflation.
			viewHolder = (FriendViewHolder) convertView.getTag();
		}

		if (friends != null) {
			// Friend name
			viewHolder.name.setText(friends.get(position).getName());

			String friendID = friends.get(position).getId();
			// The picture is requested from the Facebook Graph picture endpoint by friend id, with
			// type=large asking for the larger size.
			String url = "https://graph.facebook.com/" + friendID
					+ "/picture?type=large";

			// Load friend image

			Picasso.with(context).load(url)
					.placeholder(R.drawable.ll_friend_placeholder)
					.transform(new CircleTransformation())
					.into(viewHolder.image, new ImageLoadListener(this, viewHolder, position));

		}

		// Return the view
		return convertView;
	}

	public boolean[] getSelected() {
		return selected;
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

}
