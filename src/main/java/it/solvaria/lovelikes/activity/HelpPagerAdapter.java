/*
 * Supplies the help screen's ViewPager pages, each inflated from one layout with an image loaded
 * by Picasso and a caption. The page count comes from the activity's pageLimit. The activity's
 * isHelp flag plus the stored first-open preference choose between two modes: a wizard of up to
 * five captioned pages with the dot indicator shown, or a splash that shows only the logo and
 * hands over to the main screen after a delay.
 */
package it.solvaria.lovelikes.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.core.AppPrefs;
import it.solvaria.lovelikes.view.FontTextView;

/**
 * 
 * Adapter che gestisce le pagine
 * 
 */
final class HelpPagerAdapter extends PagerAdapter {

	final HelpActivity activity;
	// Context of the app
	private Context context;

	public HelpPagerAdapter(HelpActivity splashActivity, Context context) {
		this.activity = splashActivity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Positions above 4 get no content from the switch below and keep what the layout shows.
		return activity.pageLimit;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// This local context comes from the container and shadows the field; the first-open check
		// below uses the field explicitly.
		final Context context = container.getContext();
		final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View view = layoutInflater.inflate(R.layout.item_splash_page, container, false);
		container.addView(view);
		final ImageView wizardImage = (ImageView) view.findViewById(R.id.wizard_image);
		final FontTextView title = (FontTextView) view.findViewById(R.id.title);
		// In splash mode the runnable posted after 2200 ms opens the main screen unless the
		// activity is already finishing. If the pager creates several pages in this mode, only the
		// first runnable to fire starts it.
		if (!AppPrefs.isFirstOpen(this.context) && !activity.isHelp) {
			activity.dotBox.setVisibility(View.INVISIBLE);
			Picasso.with(activity).load(R.drawable.ll_logo_frame).into(wizardImage, null);
			title.setText("");
			//go to main
			activity.dotBox.postDelayed(new HelpPageDelayedRunnable(this), 2200);
		} else {
			switch (position) {
			case 0:
				activity.dotBox.setVisibility(View.VISIBLE);
				Picasso.with(activity).load(R.drawable.login_frame).into(wizardImage, null);
				title.setText(activity.getResources().getString(R.string.help_login));
				break;
			case 1:
				activity.dotBox.setVisibility(View.VISIBLE);
				Picasso.with(activity).load(R.drawable.select_frame).into(wizardImage, null);
				title.setText(activity.getResources().getString(R.string.help_selection));
				break;
			case 2:
				activity.dotBox.setVisibility(View.VISIBLE);
				Picasso.with(activity).load(R.drawable.list_frame).into(wizardImage, null);
				title.setText(activity.getResources().getString(R.string.help_ranking_list));
				break;
			case 3:
				activity.dotBox.setVisibility(View.VISIBLE);
				Picasso.with(activity).load(R.drawable.postcard_frame).into(wizardImage, null);
				title.setText(activity.getResources().getString(R.string.help_postcard));
				break;
			case 4:
				activity.dotBox.setVisibility(View.VISIBLE);
				Picasso.with(activity).load(R.drawable.ll_logo_frame).into(wizardImage, null);
				title.setText("");
				break;
			}
		}

		return view;
	}
}
