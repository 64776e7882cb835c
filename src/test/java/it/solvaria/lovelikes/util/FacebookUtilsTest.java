package it.solvaria.lovelikes.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookStandIn;
import com.facebook.Session;

import it.solvaria.lovelikes.core.FriendsRequest;
import it.solvaria.lovelikes.data.FacebookFriend;
import it.solvaria.lovelikes.data.Friends;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/** The counting and ranking rules, and FriendsRequest over the stand-in's sample. */
@RunWith(RobolectricTestRunner.class)
public class FacebookUtilsTest {

    @After
    public void reset() {
        // Without this, the session opened in friendsRequestCountsThePeriodOnly would stay the
        // active, open session for every later test, along with the loaded sample.
        FacebookStandIn.reset();
    }

    private static String ids(String... ids) {
        // Builds a Graph likes list, e.g. ids("1", "2") gives {"data":[{"id":"1"},{"id":"2"}]}.
        return "{\"data\":[{\"id\":\"" + String.join("\"},{\"id\":\"", ids) + "\"}]}";
    }

    @Test
    public void countInteractionsSkipsTheUser() throws Exception {
        final ConcurrentHashMap<String, FacebookFriend> map = new ConcurrentHashMap<String, FacebookFriend>();
        // The expected counts treat user 1 as never counted. Id 2 gets 2 from liking the post and
        // the comment. Id 3 gets 2 from writing the comment and the second post.
        final JSONObject page = new JSONObject("{\"data\":[{\"from\":{\"id\":\"1\"},\"likes\":" + ids("1", "2")
                + ",\"comments\":{\"data\":[{\"from\":{\"id\":\"3\"},\"likes\":" + ids("1", "2") + "},"
                + "{\"from\":{\"id\":\"1\"}}]}},{\"from\":{\"id\":\"3\"}}]}");
        assertTrue(FacebookUtils.countInteractions("1", page, map));
        assertEquals(2, map.size());
        assertEquals(2, map.get("2").getCount());
        assertEquals(2, map.get("3").getCount());
        // a page that is not as the Graph API gives it is refused
        assertFalse(FacebookUtils.countInteractions("1", new JSONObject("{\"data\":[{\"likes\":\"x\"}]}"), map));
    }

    @Test
    public void topFriendsAreTheTenMostInDescendingOrder() {
        final ConcurrentHashMap<String, FacebookFriend> map = new ConcurrentHashMap<String, FacebookFriend>();
        // Counts 1 to 12 are given out of order, so the ranking must sort: f12 down to f3 are
        // expected, and f2 and f1 are dropped.
        for (int count : new int[] {5, 12, 1, 7, 3, 9, 11, 2, 8, 4, 10, 6}) {
            map.put("f" + count, new FacebookFriend(count, "f" + count, null));
        }
        final FacebookFriend[] top = FacebookUtils.getTopFriends(map);
        assertEquals(10, top.length);
        for (int i = 0; i < 10; i++) {
            assertEquals("f" + (12 - i), top[i].getId());
        }
    }

    @Test
    public void parseTaggedFriendsKeepsTheIdsOrder() throws Exception {
        final JSONObject profiles = new JSONObject("{\"7\":{\"id\":\"7\",\"name\":\"Sara\",\"picture\":{\"data\":"
                + "{\"url\":\"http://p/7\"}}},\"5\":{\"id\":\"5\",\"name\":\"Ugo\"}}");
        // Id 9 is not among the profiles, so its entry has a null id. Id 5 has no picture, so its
        // picture is null. Results follow the ids string, not the JSON object.
        final Friends[] friends = FacebookUtils.parseTaggedFriends(profiles, new StringBuffer("5,7,9"));
        assertEquals(3, friends.length);
        assertEquals("Ugo", friends[0].getName());
        assertNull(friends[0].getPicture());
        assertEquals("7", friends[1].getId());
        assertEquals("Sara", friends[1].getName());
        assertEquals("http://p/7", friends[1].getPicture());
        assertNull(friends[2].getId());
    }

    @Test
    public void friendsRequestCountsThePeriodOnly() {
        Session.getActiveSession().open(Arrays.asList("public_profile", "user_posts", "user_photos", "user_videos"));
        final Friends[] top = new FriendsRequest("1000", "days", 7).loadDataFromNetwork();
        assertEquals(10, top.length);
        assertEquals("Luca Rossi", top[0].getName());
        for (int i = 0; i < 10; i++) {
            // Traced from the sample: ids 2001 to 2010, with 11 down to 2 interactions.
            assertEquals(String.valueOf(2001 + i), top[i].getId());
            assertEquals(11 - i, (int) top[i].getNumLikes());
        }
        // a period with no interactions gives the single "0" entry
        final Friends[] none = new FriendsRequest("1000", "days", 1).loadDataFromNetwork();
        assertEquals(1, none.length);
        assertEquals("0", none[0].getId());
    }
}
