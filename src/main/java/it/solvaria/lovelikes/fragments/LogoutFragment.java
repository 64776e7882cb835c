/*
 * Logout screen. When its view is created it pushes an openScreen event to the Tag Manager data
 * layer, fills the title and subtitle from HTML string resources, and loads the stored user's
 * Facebook profile picture as a circle. Touching the content area pulses it. Releasing stops the
 * pulse and clicks the Facebook LoginButton from code, so the whole area acts as that button.
 */
package it.solvaria.lovelikes.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.facebook.widget.LoginButton;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.core.AppPrefs;
import it.solvaria.lovelikes.util.CircleTransformation;
import it.solvaria.lovelikes.view.FontTextView;

public final class LogoutFragment extends Fragment implements
		View.OnTouchListener {
	private FragmentActivity activity;
	private FontTextView titleView;
	private LoginButton loginButton;
	private DataLayer dataLayer;
	private ViewGroup logoutTextContainer;
	private ViewGroup contentContainer;
	private ImageView profilePicView;

	private Animation pulseAnimation;
	private FontTextView subtitleView;

	public LogoutFragment() {
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// onCreate runs before onCreateView, so activity is already set when the profile URL and
		// onTouch read it.
		activity = getActivity();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle bundle) {
		dataLayer = TagManager.getInstance(getActivity()).getDataLayer();
		dataLayer.push(DataLayer.mapOf("event", "openScreen",
				"screenName", "LOGOUT"));
		View view = inflater.inflate(R.layout.logout_fragment,
				container, false);
		titleView = (FontTextView) view
				.findViewById(R.id.titoloLogout);
		// Html.fromHtml lets markup in the string resources show as styled text.
		titleView.setText(Html.fromHtml(getString(R.string.log_out_title)));
		subtitleView = (FontTextView) view
				.findViewById(R.id.sottotitoloLogin);
		subtitleView.setText(Html.fromHtml(getString(R.string.log_out_subtitle)));
		loginButton = (LoginButton) view.findViewById(R.id.authButton);

		logoutTextContainer = (ViewGroup) view
				.findViewById(R.id.conteinerScritteLogout);
		contentContainer = (ViewGroup) view
				.findViewById(R.id.contentLogout);
		// The fragment takes touches for the whole content area, not only for the button.
		contentContainer.setOnTouchListener(this);

		profilePicView = (ImageView) view
				.findViewById(R.id.profile_pic);
		// Built from the stored user id.
		String profileImageURL = "https://graph.facebook.com/"
				+ AppPrefs.getMyId(activity)
				+ "/picture?type=large";

		// Picasso loads the image in the background and shows the placeholder until it arrives.
		// CircleTransformation crops the image, and the null callback means nothing is notified on
		// success or failure.
		Picasso.with(this.getActivity())
				.load(profileImageURL)
				.placeholder(R.drawable.ll_friend_placeholder)
				.transform(new CircleTransformation())
				.into(profilePicView, null);

		return view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// A new animation is loaded on every touch event. On release or outside touch,
		// clearAnimation on the view is what stops the pulse that began on press.
		pulseAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.pulse_long);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.startAnimation(pulseAnimation);
			break;

		case MotionEvent.ACTION_UP:
			v.clearAnimation();
			pulseAnimation.cancel();
			pulseAnimation = null;
			// Releasing inside the area fires the LoginButton's own click handling.
			loginButton.performClick();
			break;

		// An outside touch stops the pulse without clicking.
		case MotionEvent.ACTION_OUTSIDE:
			v.clearAnimation();
			pulseAnimation.cancel();
			pulseAnimation = null;
			break;

		default:
			break;
		}
		// Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
		// this listener up to ACTION_UP.
		return true;
	}

}
