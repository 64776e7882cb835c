package it.solvaria.lovelikes.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.FacebookStandIn;
import com.facebook.Session;

import it.solvaria.lovelikes.Host;
import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.activity.MainActivity;
import it.solvaria.lovelikes.core.AppPrefs;
import it.solvaria.lovelikes.data.Friends;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectionFragmentTest {

	private MainActivity main;
	private SelectionFragment selection;

	@Before
	@After
	public void reset() {
		FacebookStandIn.reset();
	}

	/** Opens the session with the given read permissions and the main screen with its selection screen. */
	private void open(String... permissions) {
		Host.registerSpiceService();
		Session.getActiveSession().open(Arrays.asList(permissions));
		main = (MainActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		selection = (SelectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.selectionFragment);
	}

	/** Signed in with the given read permissions, the selection screen once it greets the user. */
	private void signIn(String... permissions) {
		open(permissions);
		// The greeting appears only after the user has loaded.
		assertTrue(Host.until(() -> "Hi Anna!".equals(selection.userNameView.getText().toString())));
	}

	private void signIn() {
		// All the read permissions a search needs.
		signIn("public_profile", "user_photos", "user_videos", "user_posts");
	}

	private String label() {
		return selection.timeView.getText() + " " + selection.timeUnitView.getText();
	}

	/** Taps the heart and gives the search time to end in the ranking; its arguments. */
	private BestFriendsFragment search() {
		selection.heartView.performClick();
		final FragmentManager manager = main.getSupportFragmentManager();
		// The ranking is pushed onto the back stack when the search ends; the extra 200 ms lets it
		// be created with its arguments.
		assertTrue(Host.until(() -> manager.getBackStackEntryCount() == 1));
		Host.run(200);
		return (BestFriendsFragment) manager.findFragmentById(R.id.mainConteinerFragments);
	}

	/** Drags the pointer to the given angle (degrees clockwise from the top). */
	private void drag(double degrees) {
		final View bar = selection.seekBar;
		final double r = Math.min(bar.getWidth(), bar.getHeight()) / 3.0, a = Math.toRadians(degrees);
		final float x = (float) (bar.getWidth() / 2.0 + r * Math.sin(a)), y = (float) (bar.getHeight() / 2.0 - r * Math.cos(a));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 0, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Drag to a period (the first drag ends the help), tap the heart, the ranking shows the week's friends. */
	@Test
	public void sevenDaySearchHandsTheRankedFriendsToTheMainScreen() {
		signIn();
		assertTrue(selection.helpLayout.isShown());
		drag(217);
		assertEquals("3 months", label());
		drag(46);
		assertEquals("7 days", label());
		// Gives the help time to go and the first-open flag time to be saved.
		Host.run(1500);
		assertEquals(View.GONE, selection.helpLayout.getVisibility());
		assertFalse(AppPrefs.isFirstOpenSelection(main));

		final BestFriendsFragment ranking = search();
		final Friends[] friends = (Friends[]) ranking.getArguments().getSerializable("friends");
		// The sample data ranks 2001 to 2010 with 11 down to 2 interactions.
		assertEquals(10, friends.length);
		for (int i = 0; i < 10; i++) {
			assertEquals(String.valueOf(2001 + i), friends[i].getId());
			assertEquals(11 - i, friends[i].getNumLikes().intValue());
		}
		assertEquals("Luca Rossi", friends[0].getName());
		assertEquals("7", ranking.getArguments().getString("time"));
		assertEquals("days", ranking.getArguments().getString("timeUnit"));
		// The ten listed add up to 65; 66 counts one interaction beyond them.
		assertEquals(66, MainActivity.totalLikes);
		assertFalse(selection.isVisible());
	}

	/** Days up to 60 (two steps a day), months from 61 (five steps a month); a search puts the month back as it was. */
	@Test
	public void seekBarMapsDaysThenMonthsAndKeepsTheMonthAfterASearch() {
		signIn();
		// Days are progress / 2 (1 → 0, 60 → 30); months are (progress − 61) / 5 + 1 (72 → 3, 119
		// → 12).
		final int[] values = {1, 2, 60, 61, 72, 119};
		final String[] labels = {"0 days", "1 day", "30 days", "1 month", "3 months", "12 months"};
		for (int i = 0; i < values.length; i++) {
			selection.seekBar.setProgress(values[i]);
			assertEquals(labels[i], label());
		}
		selection.seekBar.setProgress(61);
		final BestFriendsFragment ranking = search();
		// After the search the label still reads 1 month, and the ranking got "1" and "month".
		assertEquals("1 month", label());
		assertEquals("1", ranking.getArguments().getString("time"));
		assertEquals("month", ranking.getArguments().getString("timeUnit"));
	}

	/** A zero period asks for a longer one; a period with no interactions (the "0" marker) says no friends. */
	@Test
	public void zeroPeriodAndPeriodWithoutFriendsShowTheErrorDialog() {
		signIn();
		// Progress 1 is 0 days.
		selection.seekBar.setProgress(1);
		selection.heartView.performClick();
		assertError(R.string.zeroSearch);

		// Progress 2 is 1 day, which has no interactions in the data.
		selection.seekBar.setProgress(2);
		selection.heartView.performClick();
		assertError(R.string.noFriends);
		// No ranking was pushed for either error.
		assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
	}

	private void assertError(int message) {
		// An array, so the lambda can keep the intent it found.
		final Intent[] dialog = new Intent[1];
		assertTrue(Host.until(() -> (dialog[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
		assertEquals(DialogAlertCustomActivity.class.getName(), dialog[0].getComponent().getClassName());
		assertEquals("IMG_ERRORE", dialog[0].getStringExtra("type"));
		assertEquals(main.getString(message), dialog[0].getStringExtra("message"));
		// Not busy, so the heart works again after the error.
		assertFalse(selection.isBusy);
	}

	/** Runs the steps with the Facebook stand-in answering from the given data in place of the sample. */
	private static void withData(String json, Runnable steps) throws Exception {
		final File file = File.createTempFile("facebook", ".json");
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		// The old value is put back in finally even if the steps fail; it is cleared when there
		// was none, since setProperty rejects null.
		final String data = System.getProperty(FacebookStandIn.DATA_PROPERTY);
		System.setProperty(FacebookStandIn.DATA_PROPERTY, file.getPath());
		try {
			steps.run();
		} finally {
			if (data == null) {
				System.clearProperty(FacebookStandIn.DATA_PROPERTY);
			} else {
				System.setProperty(FacebookStandIn.DATA_PROPERTY, data);
			}
			file.delete();
		}
	}

	/** The no-connection dialogs that the screen has started since the last call. */
	private static int noConnectionDialogs() {
		int dialogs = 0;
		// Drains every started activity, so the next call counts only new ones.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			dialogs += "IMG_NO_CONNECTION".equals(next.getStringExtra("type")) ? 1 : 0;
		}
		return dialogs;
	}

	/** Offline, with a user request that fails: one no-connection dialog; back online, a tap on the heart loads the user. */
	@Test
	public void failedUserLoadShowsOneNoConnectionDialogAndTheHeartRetries() throws Exception {
		final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo online = connectivity.getActiveNetworkInfo();
		// A null active network means offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With empty data the user request fails.
		withData("{}", () -> {
			open("public_profile");
			// Time for any retries: there must still be one dialog, not one per attempt.
			Host.run(3000);
			assertEquals(1, noConnectionDialogs());
		});
		shadowOf(connectivity).setActiveNetworkInfo(online);
		// With no user loaded, the heart loads the user again rather than searching.
		selection.heartView.performClick();
		assertTrue(Host.until(() -> "Hi Anna!".equals(selection.userNameView.getText().toString())));
	}

	/** A search that fails (a friend without a profile) shows its message; offline, the no-connection dialog. */
	@Test
	public void failedSearchShowsItsMessageAndOfflineTheNoConnectionDialog() throws Exception {
		// 2999 liked the post but has no profile, so the search fails.
		withData("{\"me\": {\"id\": \"1000\", \"first_name\": \"Anna\"}, \"photos\": [], \"videos\": [], \"profiles\": {},"
				+ " \"feed\": [{\"id\": \"1000_1\", \"age_days\": 1, \"likes\": {\"data\": [{\"id\": \"2999\"}]}}]}", () -> {
			signIn();
			// Progress 14 is 7 days, which covers the post made 1 day ago.
			selection.seekBar.setProgress(14);
			selection.heartView.performClick();
			assertTrue(Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
			assertEquals(main.getString(R.string.getFriendsError),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			// A failure in the data is not reported as a lost connection.
			assertEquals(0, noConnectionDialogs());

			shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
					.setActiveNetworkInfo(null);
			selection.heartView.performClick();
			// RoboSpice tries three more times, 2.5 s apart, before it reports that the network is down
			int dialogs = 0;
			// Bounded by wall-clock time, since the retries wait in real time: three times 2.5 s
			// is 7.5 s, well within 15 s.
			for (final long end = System.currentTimeMillis() + 15000; dialogs == 0 && System.currentTimeMillis() < end; ) {
				Host.run(100);
				dialogs += noConnectionDialogs();
			}
			assertEquals(1, dialogs);
			// The failure also clears isBusy, so the heart works again.
			assertFalse(selection.isBusy);
		});
	}

	/** Without the read permissions the heart asks for them, and granting them starts no search. */
	@Test
	public void heartWithoutReadPermissionsAsksForThem() {
		signIn("public_profile");
		selection.heartView.performClick();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.ok_permessi), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.run(100);
		assertTrue(Session.getActiveSession().getPermissions().containsAll(Arrays.asList("user_posts", "user_photos", "user_videos")));
		// No search is left running after the grant.
		assertFalse(selection.isBusy);
	}
}
