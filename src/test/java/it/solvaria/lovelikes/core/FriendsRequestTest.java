/*
 * Opens a session with public_profile, user_posts and user_photos but not user_videos. It then
 * loads friends for user "1000" over 7 days and checks that friend 2001 still comes first while
 * the videos error is logged under the tag "Error".
 */
package it.solvaria.lovelikes.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookStandIn;
import com.facebook.Session;

import it.solvaria.lovelikes.data.Friends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FriendsRequestTest {

	@Before
	@After
	public void reset() {
		FacebookStandIn.reset();
	}

	/** An edge that answers an error (here the videos, without user_videos) is logged; the others still count. */
	@Test
	public void anEdgeThatFailsIsLoggedAndTheOthersStillCount() {
		Session.getActiveSession().open(Arrays.asList("public_profile", "user_posts", "user_photos"));
		// loadDataFromNetwork runs directly on the test thread, with no request service in
		// between.
		final Friends[] friends = new FriendsRequest("1000", "days", 7).loadDataFromNetwork();
		// 2001 at index 0 shows that posts and photos were still counted despite the failed edge.
		assertEquals("2001", friends[0].getId());
		assertTrue(ShadowLog.getLogsForTag("Error").stream()
				.anyMatch(log -> log.msg.equals("Requires permission: user_videos")));
	}
}
