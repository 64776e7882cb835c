package it.solvaria.lovelikes.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppState {
    private static String fullHelpKey = "pref_full_help";

    /**
     * The "full help at start" setting that SettingsActivity shows; off until the user turns it on.
     */
    public static boolean isFullHelpEnabled(Context context){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(fullHelpKey,false);
    }

}
