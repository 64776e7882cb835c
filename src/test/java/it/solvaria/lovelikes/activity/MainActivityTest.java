/*
 * Drives MainActivity under Robolectric through one whole session. A touch on the login area opens
 * the Facebook session and swaps the login fragment for the selection fragment. The share menu
 * then sends the app's share text to a registered activity that accepts text, and the logout menu
 * item shows LogoutFragment, whose touch closes the session and goes back to login with an empty
 * back stack. FacebookStandIn.reset and Host.resetPicasso clear shared static state around the
 * test, so no run sees another's session or pictures.
 */
package it.solvaria.lovelikes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookStandIn;
import com.facebook.Session;

import it.solvaria.lovelikes.Host;
import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.fragments.LogoutFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	@Before
	@After
	public void reset() {
		FacebookStandIn.reset();
		Host.resetPicasso();
	}

	/** Log in by touching the login area, share, log out from the menu and back to login. */
	@Test
	public void logsInSharesAndLogsOut() {
		Host.registerSpiceService();
		Host.registerPictureServer();
		// an app that takes shared text, known before the share menu looks for them
		final ComponentName target = new ComponentName("org.example.chat", "org.example.chat.Send");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
		// The filter matches ACTION_SEND with text/plain; without it the share submenu would have
		// no entry for getItem(0) to choose.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
		final MainActivity main = (MainActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		final FragmentManager manager = main.getSupportFragmentManager();
		assertTrue(manager.findFragmentById(R.id.loginFragment).isVisible());
		assertFalse(manager.findFragmentById(R.id.selectionFragment).isVisible());

		// touch sends a down and an up at the same point, so the area reacts through its touch
		// handling rather than through performClick.
		touch(main.findViewById(R.id.contentLogin));
		assertTrue(Host.until(() -> "Hi Anna!".equals(((TextView) main.findViewById(R.id.wellcome_fb_user_name)).getText().toString())));
		assertTrue(Session.getActiveSession().isOpened());
		assertTrue(manager.findFragmentById(R.id.selectionFragment).isVisible());
		assertFalse(manager.findFragmentById(R.id.loginFragment).isVisible());
		// This is the colour expected at the centre of user 1000's picture; the logout screen's
		// profile picture is checked against the same value.
		final int anna = FacebookStandIn.pictureColor("1000");
		assertTrue(Host.until(() -> Host.centreColor((ImageView) main.findViewById(R.id.user_image)) == anna));

		final Menu menu = shadowOf(main).getOptionsMenu();
		// tapping share lists the apps that take text; choosing one sends the share text
		menu.performIdentifierAction(R.id.action_share, 0);
		final Menu apps = menu.findItem(R.id.action_share).getSubMenu();
		apps.performIdentifierAction(apps.getItem(0).getItemId(), 0);
		final Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(main.getString(R.string.sharemyapp), shared.getStringExtra(Intent.EXTRA_TEXT));

		assertTrue(shadowOf(main).clickMenuItem(R.id.log_out));
		// Gives the fragment transaction started by the menu click time to run before visibility
		// is read.
		Host.run(300);
		final LogoutFragment logout = (LogoutFragment) manager.findFragmentById(R.id.mainConteinerFragments);
		assertTrue(logout.isVisible());
		assertFalse(manager.findFragmentById(R.id.selectionFragment).isVisible());
		assertTrue(main.findViewById(R.id.profile_pic).isShown());
		assertTrue(Host.until(() -> Host.centreColor((ImageView) main.findViewById(R.id.profile_pic)) == anna));

		touch(main.findViewById(R.id.contentLogout));
		Host.run(300);
		assertFalse(Session.getActiveSession().isOpened());
		assertTrue(manager.findFragmentById(R.id.loginFragment).isVisible());
		assertFalse(manager.findFragmentById(R.id.selectionFragment).isVisible());
		// An empty back stack means logging out leaves no logout or selection screen to go back
		// to.
		assertEquals(0, manager.getBackStackEntryCount());
	}

	/**
	 * Both events use down time 0, and the up comes 50 ms later at the same (10, 10) point, well
	 * short of a long press, so the view sees a tap.
	 */
	private static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}
}
