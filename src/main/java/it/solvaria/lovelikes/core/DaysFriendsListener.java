/*
 * Relays the result of a friends request started by FriendsManager.loadFriendsForDays to a
 * FriendsCallback. A non-null array goes to onFriendsLoaded; a null result becomes onError with
 * the getFriendsError string from the owner's context, and a request failure becomes onError with
 * the exception message. With a null callback, every outcome is dropped.
 */
package it.solvaria.lovelikes.core;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.data.Friends;

final class DaysFriendsListener implements RequestListener<Friends[]> {

    final FriendsManager owner;
    private final FriendsCallback listener;

    DaysFriendsListener(FriendsManager owner, FriendsCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onRequestSuccess(Friends[] result) {
        if(listener != null) {
            if (result != null) {
                listener.onFriendsLoaded(result);
            } else {
                // FriendsRequest yields null when counting or the profile lookup fails, so this is
                // the message the caller sees for those cases.
                listener.onError(owner.context.getString(R.string.getFriendsError));
            }
        }
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        if(listener != null) {
            listener.onError(spiceException.getMessage());
        }
    }
}
