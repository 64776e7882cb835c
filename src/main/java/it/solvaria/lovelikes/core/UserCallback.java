/*
 * Receives either the loaded Facebook user or an error message.
 */
package it.solvaria.lovelikes.core;

import com.facebook.model.GraphUser;

public interface UserCallback {

    public void onUserLoaded(GraphUser user);

    public void onError(String error);


}
