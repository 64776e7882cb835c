/*
 * RoboSpice manager bound to LLSpiceService that loads the signed-in user and their friends.
 * loadMe runs an asynchronous Facebook me request whose callback stores the user's id in userId.
 * The loadFriends methods need that id, set by loadMe, the constructor or setUserId, and queue a
 * FriendsRequest over the given number of days or months. bindSpice has to run first so the
 * service is started before requests are executed, and unbindSpice stops it.
 */
package it.solvaria.lovelikes.core;

import android.content.Context;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Session;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.DurationInMillis;

import it.solvaria.lovelikes.R;

public final class FriendsManager extends SpiceManager {

    /**
     * Package-visible so MeRequestCallback can set it when the me request returns.
     */
    String userId;
    /**
     * Read by the result listeners to look up error strings.
     */
    Context context;

    public FriendsManager(Context context,String userId) {
        super(LLSpiceService.class);
        this.userId = userId;
        this.context = context;
    }

    public void bindSpice(){
        start(context);
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    public void unbindSpice(){
        super.shouldStop();
    }

    /**
     * Returns at once; userId is set only later, on the callback, so a load started straight after
     * this may still find it null.
     */
    public void loadMe(Session session, UserCallback listener) {
        Request request = Request.newMeRequest(session,new MeRequestCallback(this,session,listener));
        request.executeAsync();
    }


    /**
     * Throws FacebookException with a resource message when no user id is known yet, e.g. before
     * loadMe has completed.
     */
    public void loadFriendsForDays(int dayCount,FriendsCallback listener){
        if(userId == null){
            throw new FacebookException(context.getResources().getString(R.string.no_user_id_defined));
        }
        // dayCount 7 turns into a since value of "7 days ago" in the Graph query.
        FriendsRequest friendsRequest= new FriendsRequest(userId, "days", dayCount);

        // ALWAYS_EXPIRED makes any cached result count as stale, so each call goes to the network.
        execute(friendsRequest,friendsRequest.getCacheKey(),DurationInMillis.ALWAYS_EXPIRED,new DaysFriendsListener(this,listener));
    }

    public void loadFriendsForMonths(int monthCount,FriendsCallback listener){
        if(userId == null){
            throw new FacebookException(context.getResources().getString(R.string.no_user_id_defined));
        }
        FriendsRequest friendsRequest= new FriendsRequest(userId, "months", monthCount);
        // Same as the days variant but over months, e.g. monthCount 3 gives "3 months ago", with
        // results relayed by MonthsFriendsListener.
        execute(friendsRequest, friendsRequest.getCacheKey(), DurationInMillis.ALWAYS_EXPIRED, new MonthsFriendsListener(this, listener));
    }


}
