package it.solvaria.lovelikes.core;

import com.facebook.model.GraphUser;

public interface UserCallback {

    public void onUserLoaded(GraphUser friends);

    public void onError(String error);


}
