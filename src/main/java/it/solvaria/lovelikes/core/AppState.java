package it.solvaria.lovelikes.core;

import android.content.Context;

public final class AppState {

    /**
     * The full help (the five-page tour) is shown on the first open.
     */
    public static boolean isFullHelpEnabled(Context context){
        return AppPrefs.isFirstOpen(context);
    }

}
