package com.garrapeta.view.parallaxviewpager;

/*
 * Stand-in for com.garrapeta's ParallaxViewPager (not served here): only the members the app calls.
 */

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager whose added layers scroll from their start to their end as the pages go from first to last. */
public class ParallaxViewPager extends ViewPager {

	private final List<HorizontalScrollView> layers = new ArrayList<HorizontalScrollView>();

	public ParallaxViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a layer. */
	public void addLayer(HorizontalScrollView layer) {
		layers.add(layer);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		if (getAdapter() == null || getAdapter().getCount() < 2)
			return;
		final float fraction = (position + offset) / (getAdapter().getCount() - 1);
		for (HorizontalScrollView layer : layers)
			layer.scrollTo((int) (fraction * (layer.getChildAt(0).getWidth() - layer.getWidth())), 0);
	}
}
