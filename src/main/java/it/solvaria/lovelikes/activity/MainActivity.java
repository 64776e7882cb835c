package it.solvaria.lovelikes.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

import it.solvaria.lovelikes.AppRater;
import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.core.AppPrefs;
import it.solvaria.lovelikes.data.Friends;
import it.solvaria.lovelikes.fragments.BestFriendsFragment;
import it.solvaria.lovelikes.fragments.FriendsCallback;
import it.solvaria.lovelikes.fragments.FriendsSelectionListener;
import it.solvaria.lovelikes.fragments.LoginFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Main screen: shows the login or the selection fragment (both in the layout, one hidden) as the
 * Facebook session is closed or open; the logout screen and the ranking go above them on the back
 * stack.
 */
public class MainActivity extends AppCompatActivity implements FriendsSelectionListener, FriendsCallback {

	static final int LOGIN = 0;
	static final int SELECTION = 1;

	// Interactions counted by FacebookUtils in the running search
	public static int interactionCount;
	public static int searchCount;
	// Interactions of the search shown in the ranking (total percentages)
	public static int totalLikes;

	private final Fragment[] fragments = new Fragment[2];
	private UiLifecycleHelper uiHelper;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHelper = new UiLifecycleHelper(this, new FacebookSessionCallback(this));
		uiHelper.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final FragmentManager manager = getSupportFragmentManager();
		fragments[LOGIN] = manager.findFragmentById(R.id.loginFragment);
		fragments[SELECTION] = manager.findFragmentById(R.id.selectionFragment);
		((LoginFragment) fragments[LOGIN]).setSession(new MainActivityActionListener(this));
		AppPrefs.setFirstOpenDone(this);

		if (savedInstanceState == null) {
			AppRater.appLaunched(this);
			// at start the screen follows the current session
			final Session session = Session.getActiveSession();
			showFragment(session != null && session.isOpened() ? SELECTION : LOGIN);
		}
	}

	static void onSessionStateChanged(final MainActivity activity, final SessionState state, final Exception exception) {
		if (exception != null) {
			new AlertDialog.Builder(activity).setTitle(R.string.error_dialog_title).setMessage(exception.getLocalizedMessage())
					.setPositiveButton(R.string.ok, new MainActivityDialogClickListener(activity)).show();
		}
		// OPENED only: after OPENED_TOKEN_UPDATED (new permissions) the screen stays as it is
		if (state == SessionState.OPENED) {
			clearBackStack(activity);
			activity.showFragment(SELECTION);
		} else if (state.isClosed()) {
			clearBackStack(activity);
			activity.showFragment(LOGIN);
		}
	}

	// Clears the back stack (logout screen, ranking) before another screen is shown
	static void clearBackStack(final MainActivity activity) {
		activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	// Shows the fragment LOGIN (0) or SELECTION (1) and hides the other
	final void showFragment(final int index) {
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				transaction.show(fragments[i]);
			} else {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commit();
	}

	// Asked by SelectionFragment once it is back on screen: rebuilds the menu of the screen shown
	public void refresh() {
		supportInvalidateOptionsMenu();
	}

	@Override
	public void onFriendsSelected(final Friends[] friends, final String time, final String timeUnit) {
		totalLikes = interactionCount;
		final Bundle arguments = new Bundle();
		arguments.putSerializable("friends", friends);
		arguments.putString("time", time);
		arguments.putString("timeUnit", timeUnit);
		final BestFriendsFragment ranking = new BestFriendsFragment();
		ranking.setArguments(arguments);
		// as for the logout screen, the selection is hidden and Back brings it again
		getSupportFragmentManager().beginTransaction().hide(fragments[SELECTION])
				.add(R.id.mainConteinerFragments, ranking).addToBackStack(null).commit();
	}

	@Override
	public void onFriendsLoaded(final Friends[] friends) {
		final Intent intent = new Intent(this, PostCardSlideShowActivity.class);
		intent.putExtra("friends", new ArrayList<Friends>(Arrays.asList(friends)));
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}
}
