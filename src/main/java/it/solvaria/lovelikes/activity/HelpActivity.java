/*
 * Shows the splash and help pager with two parallax layers and a row of dots, one per adapter
 * page, selected up to the current page. pageLimit is 5 when full help is enabled or the activity
 * was opened with IS_HELP, and 1 otherwise; goToMain reads it to schedule HelpToMainRunnable on
 * the one-page splash. When the last page is selected in splash mode, HelpToMainRunnable is
 * scheduled. In help mode the last page must be selected again after a 2000 ms wait before the
 * activity finishes with a fade. Only splash mode loads the Tag Manager container, and onStart
 * pushes an openScreen event each time.
 */
package it.solvaria.lovelikes.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.garrapeta.view.parallaxviewpager.ParallaxViewPager;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.core.AppState;

import java.util.concurrent.TimeUnit;

public class HelpActivity extends Activity  implements ViewPager.OnPageChangeListener{

	ViewGroup dotBox;
	private ParallaxViewPager viewPager;
	private HelpPagerAdapter pagerAdapter;

	private DataLayer dataLayer;
	boolean isHelp;
	boolean canFinish;

	/**
	 * Recomputed in onCreate once the intent and AppState have been read.
	 */
	int pageLimit = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		canFinish = false;
		Intent intent = this.getIntent();
		isHelp = intent.getBooleanExtra("IS_HELP", false);
		dotBox = (ViewGroup) findViewById(R.id.dot_box);

		viewPager=(ParallaxViewPager) findViewById(R.id.viewPager);
		HorizontalScrollView layer0 = (HorizontalScrollView) findViewById(R.id.layer0);
		viewPager.addLayer(layer0);

		HorizontalScrollView layer1 = (HorizontalScrollView) findViewById(R.id.layer1);
		viewPager.addLayer(layer1);

		pagerAdapter = new HelpPagerAdapter(this, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// Only five pages or one page are possible: five on the first open (full help) or in help
		// mode.
		pageLimit = (AppState.isFullHelpEnabled(this) || isHelp)?5:1;
		
		// One dot per page the adapter reports, regardless of pageLimit.
		for(int i = 0 ;i < viewPager.getAdapter().getCount() ;i++)
		{
			ImageView imgView = new ImageView(this);
			imgView.setImageResource(R.drawable.selection_dot);
			imgView.setPadding(2, 2, 2, 2);
			imgView.setClickable(true);
			dotBox.addView(imgView);
		}
		//imposto il primo a true
		dotBox.getChildAt(0).setSelected(true);
		
		if(!isHelp)
		{
			// Only splash mode loads the Tag Manager container, with HelpContainerResultCallback
			// handling the result.
			TagManager.getInstance(this).loadContainerPreferNonDefault("GTM-XXXXXXX").setResultCallback(new HelpContainerResultCallback(this), TimeUnit.SECONDS);
		}
	}

	// The one-page splash stays on screen for 2200 ms, as on the other ways to the main screen; the
	// tour moves on after its last page.
	static void goToMain(HelpActivity activity) {
		if (activity.pageLimit == 1)
			activity.dotBox.postDelayed(new HelpToMainRunnable(activity), 2200);
	}

	@Override
	protected void onStart() {
		pagerAdapter.notifyDataSetChanged();
		
		// Create Event
		dataLayer = TagManager.getInstance(this).getDataLayer();
		// push event into queue
		dataLayer.push(DataLayer.mapOf("event", "openScreen", "screenName", "SPLASH_HELP")); 

		super.onStart();
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int pos, float val, int offsetPixels) {
		// Scrolling at page index 4, the fifth page, hides the dots; nothing here shows them
		// again.
		if(pos == 4)
			dotBox.setVisibility(View.INVISIBLE);

	}

	@Override
	public final void onPageSelected(int pos) {
		
		int limit = viewPager.getAdapter().getCount();
		// Every dot up to and including pos is selected. For example, pos 2 selects dots 0, 1 and
		// 2.
		for(int i = 0;i< limit; i++)
			dotBox.getChildAt(i).setSelected(i<=pos?true:false);

		if(pos == viewPager.getAdapter().getCount()-1)
		{
			// Splash mode moves on after 2200 ms. In help mode the first arrival only arms
			// canFinish after 2000 ms, so the activity closes on a later selection of the last
			// page.
			if(!isHelp)
				dotBox.postDelayed(new HelpToMainRunnable(this), 2200);
			else
				if(canFinish)
				{
					this.finish();
					overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
				else
					dotBox.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							canFinish = true;							
						}
					}, 2000);
		}
	}
}
