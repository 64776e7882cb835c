/*
 * Shows the login screen, where touching the content area pulses it and releasing the touch
 * triggers the Facebook login button, which is set up with four read permissions. Each view
 * creation pushes an openScreen event for LOGIN to the Tag Manager data layer. The options menu
 * offers a plain-text share intent and a help screen. onCreate must run before touches have any
 * effect, because onTouch does nothing until the hosting activity has been stored.
 */
package it.solvaria.lovelikes.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.widget.LoginButton;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.HelpActivity;
import it.solvaria.lovelikes.callbacks.ActionListener;
import it.solvaria.lovelikes.view.FontTextView;

import java.util.Arrays;

public class LoginFragment extends Fragment implements OnTouchListener {

	public LoginFragment() {
		// Asks for an options menu from construction on; onCreateView asks again.
		setHasOptionsMenu(true);
	}

	private ViewGroup contentContainer;

	private FontTextView titleView;
	private FontTextView subtitleView;
	
	private FragmentActivity activity;
	private Animation pulseAnimation;
	private ImageView pergamenaImage;
	private ImageView leftHandImage;
	private ImageView rightHandImage;
	public Button skipLoginButton;
	private Handler handler;
	private DataLayer dataLayer;
	public LoginButton loginButton;
	public ActionListener session;
	private MenuItem shareMenuItem;
	private ShareActionProvider shareProvider;
	private boolean started = false;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here so onTouch can load animations; it stays null, and touches are ignored,
		// until onCreate has run.
		activity = getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final TagManager tagManager = TagManager.getInstance(getActivity());
		dataLayer = tagManager.getDataLayer();	
		// Runs on every view creation, so returning to this screen logs another openScreen event.
		dataLayer.push(DataLayer.mapOf("event", "openScreen", "screenName", "LOGIN"));
		
		final View view = inflater.inflate(R.layout.login_fragment, container, false);
		contentContainer = (ViewGroup) view.findViewById(R.id.contentLogin);
		// The fragment handles touches on the whole content area; see onTouch.
		contentContainer.setOnTouchListener(this);
		
		pergamenaImage = (ImageView) view.findViewById(R.id.pergamela);
		leftHandImage = (ImageView) view.findViewById(R.id.manosx);
		rightHandImage = (ImageView) view.findViewById(R.id.manodx);
		handler = new Handler();
		
		titleView = (FontTextView) view.findViewById(R.id.titoloLogin);
		subtitleView = (FontTextView) view.findViewById(R.id.sottotitoloLogin);
		skipLoginButton = (Button)view.findViewById(R.id.skip_login_button2);
		skipLoginButton.setOnClickListener(new LoginClickListener(this));
		titleView.setText(Html.fromHtml(getString(R.string.log_in_title)));
		subtitleView.setText(Html.fromHtml(getString(R.string.log_in_subtitle)));
		
		loginButton = (LoginButton) view.findViewById(R.id.login_button);
		// Clearing first leaves exactly the four permissions below on the button, dropping any set
		// earlier on it.
		loginButton.clearPermissions();
		loginButton.setReadPermissions(Arrays.asList("public_profile", "user_photos", "user_videos", "user_posts"));
		
		setHasOptionsMenu(true);
		return view;
	}
	
	public final void setSession(final ActionListener session) {
		this.session = session;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// Removes items added by the activity or other fragments so only the login menu is shown.
		menu.clear();
		inflater.inflate(R.menu.login_menu, menu);
		shareMenuItem = menu.findItem(R.id.action_share_login);
		shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareMenuItem);
		// The share item gets its intent when the menu is built, so the provider can handle a tap
		// without onOptionsItemSelected.
		shareProvider.setShareIntent(createShareIntent());
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	private Intent createShareIntent() {
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sharemyapp) );
		intent.setType("text/plain");
		return intent;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final boolean handled;
		switch (item.getItemId()) {
		case R.id.action_help_login:
			if (getActivity() != null) {
				final Intent helpScreen = new Intent(getActivity(), HelpActivity.class);
				// Tells HelpActivity it was opened as help from the menu.
				helpScreen.putExtra("IS_HELP", true);
				getActivity().startActivity(helpScreen);
			}
			
			handled = true;
			break;
			
		case R.id.action_share_login:
			// Consumed with no action because the ShareActionProvider handles the share itself.
			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		if (activity != null) {
			
			// A fresh pulse animation is loaded for every event, so the instance cancelled on UP
			// or OUTSIDE is the one just loaded, not the one started on DOWN.
			pulseAnimation = AnimationUtils.loadAnimation(activity, R.anim.pulse_long);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				view.startAnimation(pulseAnimation);
				break;
			case MotionEvent.ACTION_UP:
				view.clearAnimation();
				pulseAnimation.cancel();
				pulseAnimation = null;
				// Releasing anywhere on the content area acts like tapping the Facebook login
				// button.
				loginButton.performClick();
				break;
			case MotionEvent.ACTION_OUTSIDE:
				view.clearAnimation();
				pulseAnimation.cancel();
				pulseAnimation = null;
				break;
			}
		}
		// Always consumes the event; returning false on DOWN would stop the view from receiving
		// the later UP, so the login click would never fire.
		return true;
	}
	
}
