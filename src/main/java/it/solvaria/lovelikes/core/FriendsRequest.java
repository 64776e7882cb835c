/*
 * RoboSpice request that ranks the user's Facebook contacts by interactions over a recent period
 * and returns their profiles. A Graph API batch reads the user's feed, photos and videos within
 * the period, FacebookUtils.countInteractions adds up per-id tallies in friendCounts, and
 * FacebookUtils.getTopFriends picks the top entries. A second Graph request then loads id,
 * picture, name and gender for those ids, and each returned Friends gets its tally as numLikes.
 * Null comes back when counting or the lookup fails, and a single "0" entry when nothing was
 * counted.
 */
package it.solvaria.lovelikes.core;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.google.gson.JsonParseException;
import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;

import it.solvaria.lovelikes.data.FacebookFriend;
import it.solvaria.lovelikes.data.Friends;
import it.solvaria.lovelikes.util.FacebookUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class FriendsRequest extends SpringAndroidSpiceRequest<Friends[]>{

	private String userId;
	private String timeUnit;
	private int periodCount;
	/**
	 * Set true by the constructor and never changed here, so the batch always holds three
	 * requests.
	 */
	private boolean includePhotos,includeVideos,includeFeed;
	/**
	 * Passed to countInteractions for every response and never cleared here, so tallies build up
	 * across all three edges.
	 */
	public ConcurrentHashMap<String, FacebookFriend> friendCounts = new ConcurrentHashMap<String, FacebookFriend>();
    /**
     * Rebuilt by each loadProfiles call as a comma-joined list of ids.
     */
    private StringBuffer idsBuffer;
    
    /**
     * Holds the array last returned by batchRequest.
     */
    private FacebookFriend[] likedFriends;
    
    /**
     * Runs on the RoboSpice service's worker thread, so the blocking executeAndWait calls below do
     * not run on the UI thread.
     */
    @Override
    public final Friends[] loadDataFromNetwork() {
        return fetchFriends();
    }
    
	public FriendsRequest(String id, String timeUnit,int count) {
        super(Friends[].class);
        this.userId = id;
        this.timeUnit = timeUnit;
		this.periodCount = count;
		this.includePhotos = true;
		this.includeVideos = true;
		this.includeFeed = true;
	}
	
	/**
	 * A JSONException from loadProfiles is turned into a null result by the catch below.
	 */
	private Friends[] fetchFriends() {
        try {

            ArrayList<String> requestList = new ArrayList<String>();
            if (includeFeed) {
                requestList.add(userId + "/feed");
            }
            if (includePhotos) {
                requestList.add(userId + "/photos");
            }
            if (includeVideos) {
                requestList.add(userId + "/videos");
            }
            // Per post: up to 1000 likers' ids, up to 1000 comments with each author and their
            // likers, and the post's author and id.
            final String fieldsToLoad = "likes.limit(1000).fields(id),comments.limit(1000).fields(likes.fields(id),from),from,id";

            // batchRequest returns null when counting fails, and so does this request.
            final FacebookFriend[] friends = batchRequest(fieldsToLoad, requestList, periodCount, timeUnit, userId);
            if (friends == null) return null;

            // a single "0" entry marks that no interactions were found
            if (friends.length == 1 && friends[0].getCount() == 0 && friends[0].getId().compareTo("0") == 0) {
                // The marker goes to the caller as a Friends named "0" with id "0" and zero likes;
                // no profile lookup is made.
                Friends friend = new Friends();
                friend.setName("0");
                friend.setId("0");
                friend.setNumLikes(0);
                return new Friends[]{friend};
            }

            return loadProfiles(friends);
        } catch (JSONException e) {
            return null;
        }
	}

    /**
     * Joins every parameter without separators, e.g. user 42 over 3 months gives
     * "423monthstruetruetrue".
     */
    public String getCacheKey() {
        return userId + periodCount + timeUnit + includePhotos + includeVideos + includeFeed;
    }

    private FacebookFriend[] batchRequest(final String queryToRun, final ArrayList<String> queryList, final int count, final String unit, final String userId) {

        Bundle params = new Bundle();
        params.putString("fields", queryToRun);
        // Each edge returns up to 1000 posts; the window runs from count units ago to one minute
        // ago, e.g. count 3 and "months" gives since "3 months ago".
        params.putString("limit", "1000");
        params.putString("until", "1 minutes ago");
        params.putString("since", count + " " + unit + " ago");
        // All requests use whatever session is active now, not one passed in.
        Session session = Session.getActiveSession();
        RequestBatch batch = new RequestBatch();
        for (final String query : queryList) {
            batch.add(new Request(session, query, params, HttpMethod.GET));
        }
        // Blocks until every request in the batch has a response.
        List<Response> responses = batch.executeAndWait();
        Log.v("size", "size : " + responses.size());
        for (final Response response : responses) {
            JSONObject retObj;
            try {
                // An error response has no graph object: it is logged and skipped.
                FacebookRequestError error = response.getError();
                if (error != null) {
                    Log.e("Error", error.getErrorMessage());
                } else {
                    retObj = response.getGraphObject().getInnerJSONObject();
                    // A response with a missing or null data field adds nothing and the loop goes
                    // on to the next one.
                    if(retObj.isNull("data")) continue;
                    final boolean success = FacebookUtils.countInteractions(userId, retObj, friendCounts);
                    // One failed count ends the whole request with null, even if earlier responses
                    // were counted.
                    if (!success) {
                       return null;
                    }
                }
            } catch (Exception e) {
                // Any other exception, such as a missing graph object, is printed and that
                // response is skipped.
                e.printStackTrace();
            }
        }
        if(friendCounts.size() == 0){
            // placeholder entry meaning nothing was found
            likedFriends = new FacebookFriend[1];
            likedFriends[0] = new FacebookFriend(0,"0","0");
        }else {
            likedFriends = FacebookUtils.getTopFriends(friendCounts);
        }

        return likedFriends;
    }

    /**
     * Looks up profiles for the ranked ids in one Graph request, then copies each id's tally onto
     * the matching Friends.
     */
    private Friends[] loadProfiles(FacebookFriend[] topFriends) throws JSONException {
        Friends[] friends = null;

        try {
            if (topFriends != null && topFriends.length > 0) {
                idsBuffer = new StringBuffer();
                // Maps id to tally so counts can be put back after parsing; a repeated id keeps
                // its last count.
                HashMap<String,Integer> idMap = new HashMap<String, Integer>();
                for (FacebookFriend friend : topFriends) {
                    idsBuffer.append(friend.getId()).append(",");
                    idMap.put(friend.getId(),friend.getCount());
                }
                // Drops the trailing comma, e.g. ids 1 and 2 give "1,2"; the length check above
                // ensures there is one to drop.
                idsBuffer.deleteCharAt(idsBuffer.length() - 1);

                Bundle fbParams = new Bundle();
                fbParams.putString("fields", "id,picture,name,gender");
                fbParams.putString("ids", idsBuffer.toString());
                Session session = Session.getActiveSession();
                // An empty graph path with an ids parameter fetches several objects in one call.
                Request profileRequest = new Request(session, "", fbParams, HttpMethod.GET);

                final GraphObject graphObject = profileRequest.executeAndWait().getGraphObject();
                // A failed lookup has no graph object, and the request gives no friends.
                if (graphObject == null) return null;
                JSONObject json = graphObject.getInnerJSONObject();

                // Parsing is left to FacebookUtils, which also receives the id list.
                friends = FacebookUtils.parseTaggedFriends(json,idsBuffer);
                for (Friends friend : friends) {
                    // A Friends whose id has no tally keeps whatever numLikes parsing gave it.
                    if (idMap.containsKey(friend.getId())) {
                        friend.setNumLikes(idMap.get(friend.getId()));
                    }
                }

            }
        } catch (JsonParseException e) {
            // Only Gson parse errors are caught here and leave friends null; a JSONException goes
            // up to fetchFriends.
            Log.v("", "getFriends error" + e.toString());
        }
        // Stays null when topFriends is null or empty, or when the parse error is caught; null
        // too when the lookup fails.
        return friends;
    }

}
