/*
 * Stores and reads the user's id and name and two first-open flags in the default
 * SharedPreferences of the given context. Each setter writes synchronously through commit, and
 * each getter fetches the preferences again and reads one key. The first-open flags read true
 * until the matching set...Done method writes false, and nothing here sets them back to true.
 */
package it.solvaria.lovelikes.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppPrefs {
    private static String myNameKey = "myName";
    private static String myIdKey = "myId";
    private static String firstOpenKey = "is_first_open";
    private static String firstOpenSelectionKey = "is_first_open_selection";

    public static void setMyId(Context context,String value){
        putString(myIdKey,value,context);
    }

    /**
     * Returns null until setMyId has stored a value.
     */
    public static String getMyId(Context context){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(myIdKey, null);
    }

    public static void setMyName(Context context,String value){
        putString(myNameKey,value,context);
    }

    /**
     * Returns null until setMyName has stored a value.
     */
    public static String getMyName(Context context){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(myNameKey,null);
    }

    /**
     * A null value removes the key, so the matching getter goes back to returning null; commit
     * blocks until the write is on disk.
     */
    private static void putString(String key, String value, Context context){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setFirstOpenDone(Context context){
        putFalse(firstOpenKey,context);
    }

    /**
     * The key is never written true, so this is true only until setFirstOpenDone has run once for
     * this app's preferences.
     */
    public static boolean isFirstOpen(Context context){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(firstOpenKey,true);
    }

    public static void setFirstOpenSelectionDone(Context context){
        putFalse(firstOpenSelectionKey,context);
    }

    /**
     * Same rule as isFirstOpen, but on a separate key, so the two flags are cleared independently.
     */
    public static boolean isFirstOpenSelection(Context context){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(firstOpenSelectionKey,true);
    }

    /**
     * Shared by both first-open flags; it can only clear a flag, never set it.
     */
    private static void putFalse(String key, Context context){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key,false);
        editor.commit();
    }

}
