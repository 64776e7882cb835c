/*
 * Feeds the postcard slideshow's pager one PostcardFragment per postcard, passing each the
 * postcard, the full friends list and its position. Construction first resets every postcard's
 * per-friend data, help message and photo-choice flag, so pages start from empty state.
 * instantiateItem records each page in the activity's fragments array so the activity can reach
 * pages by position.
 */
package it.solvaria.lovelikes.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import it.solvaria.lovelikes.data.Friends;
import it.solvaria.lovelikes.data.Postcard;
import it.solvaria.lovelikes.fragments.PostcardFragment;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class PostcardSlidePagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Postcard> postcards;
	private ArrayList<Friends> friends;
	final PostCardSlideShowActivity activity;

	public PostcardSlidePagerAdapter(PostCardSlideShowActivity postCardSlideShowActivity, FragmentManager fm, ArrayList postcard, ArrayList friends) {
		super(fm);
		this.activity = postCardSlideShowActivity;
		this.postcards = postcard;
		this.friends = friends;
		//inizializzo l'hashmap
		for (Postcard pc : this.postcards) {
			// The per-friend map starts with one more slot of initial capacity than there are
			// friends; with 10 friends it starts at 11.
			pc.setPostcardFriendData(new ConcurrentHashMap<>((friends.size() + 1)));
			pc.setMexDiHelp(null);
			pc.setCheckedChoseTakeFotoFirstPostcard(false);
		}
	}

	@Override
	public final Fragment getItem(int position) {
		final PostcardFragment fragment = new PostcardFragment();
		final Bundle args = new Bundle();
		// Only the first page is marked as the photo postcard; later pages leave the key out.
		if (position == 0) {
			args.putBoolean("is_photo_postcard", true);
		}
		args.putSerializable("postcard", postcards.get(position));
		args.putSerializable("friends", friends);
		args.putInt("POSITION", position);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Writes the page's slot, whether getItem made the page or, after a rotation, the pager found its
	 * retained page again. The fragments array must hold as many entries as there are postcards.
	 */
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		final Object fragment = super.instantiateItem(container, position);
		activity.fragments[position] = (PostcardFragment) fragment;
		return fragment;
	}

	@Override
	public final int getCount() {
		return postcards.size();
	}
}
