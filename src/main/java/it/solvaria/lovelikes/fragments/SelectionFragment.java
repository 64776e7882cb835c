/*
 * Runs the friend-selection screen. When the Facebook session is open it loads the logged-in user
 * through FriendsManager, then shows the profile picture and welcome text and enables a pulsing
 * heart beside a circular seek bar that picks a number of days. The static helpers take the
 * fragment as a parameter so that listener and callback classes can drive it through
 * package-private fields such as heartView, rootView and the click listeners. A lost connection
 * opens a dialog activity with request code 23, and its result can open the system settings or
 * rebind the views. The UiLifecycleHelper receives each lifecycle call, FriendsManager is bound in
 * onStart and unbound in onStop, and the host activity must implement FriendsSelectionListener.
 */
package it.solvaria.lovelikes.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.squareup.picasso.Picasso;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.activity.HelpActivity;
import it.solvaria.lovelikes.activity.SettingsActivity;
import it.solvaria.lovelikes.core.AppPrefs;
import it.solvaria.lovelikes.core.FriendsCallback;
import it.solvaria.lovelikes.core.FriendsManager;
import it.solvaria.lovelikes.util.CircleTransformation;
import it.solvaria.lovelikes.view.CircularSeekBarView;
import it.solvaria.lovelikes.view.FontTextView;
import it.solvaria.lovelikes.view.PulseView;

import java.util.Arrays;
import java.util.List;

public class SelectionFragment extends Fragment {


	private static final List<String> publishPermissions = Arrays.asList("publish_actions", "publish_stream");

	ImageView parchmentImage;
	private ImageView leftHandImage;
	private ImageView rightHandImage;
	private Animation leftHandOpenAnim;
	private Animation rightHandOpenAnim;
	private Animation leftHandCloseAnim;
	private Animation rightHandCloseAnim;
	/**
	 * animateHandsOpen reads this: while it is false the hands play their open animation,
	 * otherwise they are just hidden.
	 */
	boolean isHandsOpen;
	ImageView nextOpenImage;
	ImageView nextCloseImage;
	ImageView backOpenImage;
	ImageView backCloseImage;
	private ViewGroup apriManiContainer;
	private Handler uiHandler;
	private boolean hasRequested = false;
	private MenuItem shareMenuItem;
	private ShareActionProvider shareProvider;
	View rootView;
	private DataLayer dataLayer;
	
	RelativeLayout helpLayout;
	private Session.StatusCallback sessionStatusCallback;
	private FacebookDialog.Callback dialogCallback;
	private UiLifecycleHelper lifecycleHelper;
	FriendsManager userInfoLoader;
	ImageView userImage;
	private ImageView circleImage;
	PulseView heartView;
	/**
	 * Position on the seek bar in steps; onStop turns it back into seek-bar units, and
	 * isSecondPhase selects the formula.
	 */
	int progress;
	boolean isSecondPhase;
	FontTextView timeView;
	FontTextView userNameView;
	private FontTextView userSubtitleView;
	Handler handler;
	Runnable pendingRunnable;
	Animation pictureAnimation;
	/**
	 * Cleared both on view creation and in onStop.
	 */
	boolean isBusy;
	boolean isAdvAnimating;
	int selectedIndex;
	CircularSeekBarView seekBar;
	FontTextView timeUnitView;
	FriendsSelectionListener listener;

	/**
	 * Set on the heart when the user cannot be loaded or there is no network, so a tap retries.
	 */
	View.OnClickListener retryClickListener = new SelectionClickListener(this);
	
	/**
	 * Set on the heart by showUser once the user is known.
	 */
	View.OnClickListener openClickListener = new StartClickListener(this);
	FriendsCallback friendsLoadCallback;

	/**
	 * Default constructor.
	 */
	public SelectionFragment() {
		// The callbacks are built here so they already exist when onCreate passes
		// sessionStatusCallback to the lifecycle helper.
		sessionStatusCallback = new SessionStatusCallback(this);
		friendsLoadCallback = new FriendsLoadCallback(this);
		dialogCallback = new FacebookDialogCallback(this);
		isHandsOpen = false;
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create the Lifecycle Helper
		lifecycleHelper = new UiLifecycleHelper(getActivity(), sessionStatusCallback);
		lifecycleHelper.onCreate(savedInstanceState);

		// Tell the fragment that we want to have our own options menu
		setHasOptionsMenu(true);

		// Indica se il Fragment è in grado di salvare il suo stato consentendo
		// che continui in seguito.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		final TagManager tagManager = TagManager.getInstance(getActivity());
		dataLayer = tagManager.getDataLayer();	
		dataLayer.push(DataLayer.mapOf("event", "openScreen", "screenName", "SELEZIONE"));
		
		// Create the load request.
		userInfoLoader = new FriendsManager(getActivity(), AppPrefs.getMyId(getActivity()));
		handler = new Handler();
		progress = 0;
		isSecondPhase = false;
		isBusy = false;
		
		rootView = inflater.inflate(R.layout.selection_fragment, container, false);
		helpLayout = (RelativeLayout) rootView.findViewById(R.id.mexHelpSelection);
		parchmentImage = (ImageView) rootView.findViewById(R.id.pergamela);
		leftHandImage = (ImageView) rootView.findViewById(R.id.manosx);
		rightHandImage = (ImageView) rootView.findViewById(R.id.manodx);
		apriManiContainer = (ViewGroup) rootView.findViewById(R.id.conteinerApriMani);
		backOpenImage = (ImageView)rootView.findViewById(R.id.backApri);
		backCloseImage = (ImageView)rootView.findViewById(R.id.backChiudi);
		nextOpenImage = (ImageView)rootView.findViewById(R.id.nextApri);
		nextCloseImage = (ImageView)rootView.findViewById(R.id.nextChiudi);
		
		leftHandOpenAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_left_hand_toleft_big);
		rightHandOpenAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_right_hand_toright_big);
		leftHandCloseAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_left_hand_toright_big);
		rightHandCloseAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_right_hand_left_big);
		try {
			
			leftHandOpenAnim.setAnimationListener(new AdvShowAnimationListener(this));
			leftHandCloseAnim.setAnimationListener(new AnimationFlagListener(this));
			
			// The help overlay is shown only while AppPrefs reports a first opening of this
			// screen.
			if(getActivity()!=null && AppPrefs.isFirstOpenSelection(getActivity())){				
				helpLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.v(SelectionFragment.class.getSimpleName(), "!!!! " + e.toString());
		}
		// bindUserViews needs userInfoLoader from above, and initHeartViews then resets the heart
		// and seek bar.
		bindUserViews(rootView);
		initHeartViews(rootView);
		
		uiHandler = new Handler();
		// Tapping the container toggles the hands through ToggleClickListener.
		apriManiContainer.setOnClickListener(new ToggleClickListener(this));
		return rootView;
	}

	
	/**
	 * Requests the user only when the active session is open; the hand reveal is scheduled either
	 * way.
	 */
	private void bindUserViews(final View rootView) {
		userImage = (ImageView) rootView.findViewById(R.id.user_image);
		userNameView = (FontTextView) rootView.findViewById(R.id.wellcome_fb_user_name);
		userSubtitleView = (FontTextView) rootView.findViewById(R.id.wellcome_fb_user_subtitle);
		final Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			userInfoLoader.loadMe(session, new UserLoadCallback(this));
		}
		// Stays true until showUser sets it to false once the user data has arrived.
		userImage.setTag(Boolean.valueOf(true));
		// Show after a "time out".
		scheduleHandReveal();
	}
	
	final void scheduleHandReveal() {
		// Posted on the image's own queue, so it runs 200 ms later and only while the view is
		// attached.
		userImage.postDelayed(new SelectionPulseRunnable(this), 200);
	}

	// Stops the heart pulse; without network it waits for a retry, otherwise it rebinds the views.
	static void refreshHeartState(final SelectionFragment fragment) {
		fragment.heartView.clearAnimation();
		// Without a network the heart waits for a tap to retry, and checkConnection opens the
		// dialog.
		if (!fragment.isNetworkAvailable()) {
			fragment.heartView.setOnClickListener(fragment.retryClickListener);
			fragment.checkConnection();
		} else if (fragment.rootView != null) {
			fragment.bindUserViews(fragment.rootView);
			fragment.initHeartViews(fragment.rootView);
		}
	}

	// The user could not be loaded: the heart stops pulsing and a tap on it retries.
	static void onUserLoadError(final SelectionFragment fragment) {
		fragment.heartView.stopPulse();
		fragment.heartView.setOnClickListener(fragment.retryClickListener);
	}

	/**
	 * With no network it opens the connection dialog, whose answer is handled under request code
	 * 23 in onActivityResult; with a network it rebinds the user and heart views.
	 */
	final void checkConnection() {
		try {
			if (!isNetworkAvailable()) {
					if (!isDetached() && getActivity() != null) {
						final Intent connectionIntent = new Intent(getActivity(), DialogAlertCustomActivity.class);
						connectionIntent.putExtra("message", getActivity().getResources().getString(R.string.errore_connettivita_messange));
						connectionIntent.putExtra("title", getActivity().getResources().getString(R.string.errore_connettivita_title));							
						connectionIntent.putExtra("type", "IMG_NO_CONNECTION");
						startActivityForResult(connectionIntent, 23);
					}
			} else {  
				if(rootView!=null){
					bindUserViews(rootView);
					initHeartViews(rootView);
				}

				}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the heart and seek bar to their starting state; the heart stays unclickable until
	 * showUser enables it.
	 */
	final void initHeartViews(final View rootView) {
		
		circleImage = (ImageView) rootView.findViewById(R.id.circle);
		heartView = (PulseView) rootView.findViewById(R.id.heart);
		seekBar = (CircularSeekBarView) rootView.findViewById(R.id.circularSeekBar);
		timeView = (FontTextView) rootView.findViewById(R.id.time);
		timeUnitView = (FontTextView) rootView.findViewById(R.id.timeUnit);

		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
		
		heartView.setImageResource(R.drawable.ll_heart);
		// Seek-bar value 2 matches progress 1 under onStop's first-phase mapping (1 × 2 = 2),
		// which is why the labels below read 1 day in the singular.
		seekBar.setProgress(2);
	    
		seekBar.setCircleProgressColor(getResources().getColor(R.color.yellow_progress));
		seekBar.setPointerColor(getResources().getColor(R.color.yellow_progress));
		seekBar.setPointerHaloColor(getResources().getColor(R.color.yellow_progress_transparent));
		
		timeUnitView.setText(getResources().getQuantityString(R.plurals.giorn, 1));
		timeView.setText("1");
		heartView.setClickable(false);
	}

	/**
	 * Same load as bindUserViews but reports to SelectionFriendListener; with no open session
	 * nothing happens.
	 */
	static void loadSessionUser(final SelectionFragment fragment, final Session session) {
		if (session != null && session.isOpened()) {
			fragment.userInfoLoader.loadMe(session, new SelectionFriendListener(fragment));
		}
	}

	/**
	 * Returns true only when the open session holds user_posts, user_photos and user_videos. If
	 * any is missing it shows a dialog asking for them and returns false, and it also returns
	 * false when no session is open.
	 */
	protected final boolean hasPublishPermissions() {
		final Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			final List<String> permissions = Session.getActiveSession().getPermissions();
			if(permissions.contains("user_posts") && permissions.contains("user_photos") &&  permissions.contains("user_videos") ){
				return true;
			}else{
				if(getActivity()!=null){
					new AlertDialog.Builder(getActivity())
					.setTitle(getActivity().getResources().getString(R.string.give_ok))
					.setMessage(getActivity().getResources().getString(R.string.ok_permessi))
					.setPositiveButton(android.R.string.yes, new ReadPermissionsDialogListener(this))
					.setNegativeButton(android.R.string.no, new CancelClickListener(this))
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
				}
			}
		}
		return false;
	}

	// Stores the logged user and shows the profile picture and welcome text.
	static void showUser(final SelectionFragment fragment, final String userId, final String userName) {
		if (fragment.getActivity() != null) {
			try {
				// Any exception while stopping the picture animation is only printed, so the rest
				// of the update still runs.
				fragment.userImage.setTag(Boolean.valueOf(false));
				fragment.pictureAnimation.cancel();
				fragment.pictureAnimation.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Storing the id and name lets the next onCreateView build FriendsManager with this
			// user.
			AppPrefs.setMyId(fragment.getActivity(), userId);
			AppPrefs.setMyName(fragment.getActivity(), userName);
			// The large profile picture is addressed by the user id alone, so no extra request is
			// needed.
			final String pictureUrl = "https://graph.facebook.com/" + userId + "/picture?type=large";
			Picasso.with(fragment.getActivity()).load(pictureUrl).placeholder(R.drawable.ll_friend_placeholder)
					.transform(new CircleTransformation()).into(fragment.userImage, null);
			fragment.userNameView.setText(String.format(fragment.getString(R.string.wellcome_fb_user_name), userName));
			// The heart becomes tappable only here, once the user is known.
			fragment.heartView.setClickable(true);
			fragment.heartView.setOnClickListener(fragment.openClickListener);
		}
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			this.listener = (FriendsSelectionListener) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString()+ " must implement OnHeadlineSelectedListener");
		}
	}
	
	@Override
	public void onStart() {
		// FriendsManager is bound before the superclass call; onStop unbinds it.
		userInfoLoader.bindSpice();
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean isTimeForAdv = false;
		if(getActivity()!=null){
			final String nomeClasse = SelectionFragment.class.getSimpleName();
			// The same string serves as the preferences file name and the key, built from the
			// adv_count string plus "selectionfragmentstar"; a missing value reads as 1.
			final String key = getActivity().getString(R.string.adv_count)+ nomeClasse.toLowerCase()+"star";
			final SharedPreferences prefs = getActivity().getSharedPreferences(key, Context.MODE_PRIVATE);
			final int value = prefs.getInt(key, 1);
			if (value % 1 != 0) {
				final SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(key, value + 1);
				editor.commit();
			} else {
				final SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(key, 1);
				editor.commit();
				isTimeForAdv = true;
			}
			if (isTimeForAdv) {
				// When an ad is due, MainActivityRunnable runs one second later on uiHandler.
				uiHandler.postDelayed(new MainActivityRunnable(this), 1000L);
			}
		}
		lifecycleHelper.onResume();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Result of the connection dialog opened by checkConnection. The settings screens use
		// codes 12 and 13, so their results fall to the default branch.
		case 23:
			if (data != null && data.hasExtra("NETWORK_RESULT")) {
				final String networkResult = data.getStringExtra("NETWORK_RESULT");

				// compareTo returning 0 means the strings are equal.
				if (networkResult.compareTo("CHECK_3G_RESULT") == 0) {
					startActivityForResult(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS), 12);
				} else if (networkResult.compareTo("CHECK_WIFI_RESULT") == 0) {
					startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 13);
				} else if (networkResult.compareTo("OK_RESULT_CONNECTION") == 0) {
					// Rebinds only if the connection is really back and a view exists.
					if (isNetworkAvailable() && rootView!=null ) {
						bindUserViews(rootView);
						initHeartViews(rootView);
					}
				}
			}
			break;
		default:
			// Any other request code, including 1 from the settings screen, goes to the Facebook
			// helper with dialogCallback.
			lifecycleHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
			break;
		}
	}

	
	@Override
	public void onPause() {
		super.onPause();
		lifecycleHelper.onPause();
	}

	@Override
	public void onStop() {
		// Drops a delayed task so it cannot run against a stopped fragment.
		if(handler!=null && pendingRunnable!=null){
			handler.removeCallbacks(pendingRunnable);
		}
		if(isSecondPhase){
			// Maps progress back to seek-bar units: second phase starts at 61 and steps by 5
			// (progress 3 gives 71), the first phase steps by 2 (progress 10 gives 20).
			seekBar.setProgress(61+((progress-1)*5));
		}else{
		// First phase: progress 10 gives seek-bar value 20.
		seekBar.setProgress(progress*2);
		}
		// Matches the bindSpice in onStart.
		userInfoLoader.unbindSpice();
		isBusy = false;	
		// The time labels are shown once the screen is no longer on its first opening.
		if(getActivity()!=null && !AppPrefs.isFirstOpenSelection(getActivity()) ){			
			timeView.setVisibility(View.VISIBLE);
			timeUnitView.setVisibility(View.VISIBLE);
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		lifecycleHelper.onDestroy();
	}

	@Override
	public void onSaveInstanceState(final Bundle bundle) {
		super.onSaveInstanceState(bundle);
		lifecycleHelper.onSaveInstanceState(bundle);
	}

	static void showCanceledResult(final SelectionFragment fragment) {
		fragment.showResultDialog(fragment.getString(R.string.result_dialog_text_canceled));
	}

	/**
	 * With a post id the message includes it, for example the id formatted into
	 * result_dialog_text_with_id; with null the default text is shown.
	 */
	static void showPostResult(final SelectionFragment fragment, final String postId) {
		fragment.showResultDialog(postId != null
				? String.format(fragment.getString(R.string.result_dialog_text_with_id), postId)
				: fragment.getString(R.string.result_dialog_text_default));
	}

	/**
	 * Skipped when the fragment is not attached, since the dialog needs the activity.
	 */
	private void showResultDialog(final String result) {
		if(getActivity()!=null){
			new AlertDialog.Builder(getActivity())
			.setPositiveButton(R.string.result_dialog_button_text, null)
			.setTitle(R.string.result_dialog_title)
			.setMessage(result)
			.show();
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		menu.clear();
		// API levels 11 through 13 get a separate menu layout; every other level uses
		// selection_menu.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			inflater.inflate(R.menu.selection_menu_android3x, menu);
		} else {
			inflater.inflate(R.menu.selection_menu, menu);
		}
		shareMenuItem = menu.findItem(R.id.action_share);
		shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareMenuItem);
		// As on the login screen, the provider shares the sharemyapp text as plain text.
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
	public boolean onOptionsItemSelected(final MenuItem item) {
		final boolean handled;
		switch (item.getItemId()) {
		case R.id.action_share:
			// Consumed with no action; the ShareActionProvider performs the share.
			handled = true;
			break;
			
		// Consumed without doing anything; the settings screen opens from the impostazioni item
		// instead.
		case R.id.action_settings:			
			handled = true;
			break;
			
		case R.id.action_help_inside:
			if (getActivity() != null) {
				final Intent helpScreen = new Intent(getActivity(), HelpActivity.class);
				helpScreen.putExtra("IS_HELP", true);
				getActivity().startActivity(helpScreen);
			}
			handled = true;
			break;
			
		case R.id.impostazioni:
			if (getActivity() != null) {				
				final Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
				// Request code 1 has no case of its own in onActivityResult and goes to the
				// lifecycle helper.
				startActivityForResult(settingsIntent, 1);
			}
			
			handled = true;
			break;
		case R.id.log_out:
	            // Hides this fragment and adds LogoutFragment on the back stack, so Back removes
	            // the logout screen and shows selection again.
	            final FragmentManager fragManager = getFragmentManager();
	            final FragmentTransaction transaction = fragManager.beginTransaction();
	            transaction.hide(fragManager.findFragmentById(R.id.selectionFragment));
	            transaction.add(R.id.mainConteinerFragments, new LogoutFragment());
	            transaction.addToBackStack(null);
	            transaction.commit();
	            handled = true;
			break;
		
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	/**
	 * Synchronized on the fragment, so two callers cannot start the hand animations at the same
	 * moment.
	 */
	public final synchronized void animateHandsOpen() {
		try {
			if(!isHandsOpen){
			Log.v("!!!!", "!!!! apriManiOpening");	        
			leftHandImage.startAnimation(leftHandOpenAnim);
			rightHandImage.startAnimation(rightHandOpenAnim);
			}else{
				leftHandImage.setVisibility(View.INVISIBLE);
				rightHandImage.setVisibility(View.INVISIBLE);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void animateHandsClose() {
		try {
			// The hands animate closed only while the parchment is not shown; otherwise they are
			// just hidden.
			if(!parchmentImage.isShown()){
				leftHandImage.startAnimation(leftHandCloseAnim);
				rightHandImage.startAnimation(rightHandCloseAnim);
			}else{
				leftHandImage.setVisibility(View.INVISIBLE);
				rightHandImage.setVisibility(View.INVISIBLE);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Counts a network that is still connecting as available; it returns false when detached or
	 * when the lookup throws.
	 */
	final boolean isNetworkAvailable() {
		boolean isNetOk = false;
		if(getActivity()!=null){
			try {
				final ConnectivityManager cManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
				final NetworkInfo connectedNetwork = cManager.getActiveNetworkInfo();
				if (connectedNetwork != null && connectedNetwork.isConnectedOrConnecting()) {
					isNetOk = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
				isNetOk = false;
			}
		}
		return isNetOk;
	}
}
