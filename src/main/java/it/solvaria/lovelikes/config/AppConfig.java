/*
 * Holds app-wide static settings: a parsed Facebook mobile Uri and three boolean flags, all
 * starting false.
 */
package it.solvaria.lovelikes.config;

import android.net.Uri;

public final class AppConfig {

	    public static final Uri facebookUri = Uri.parse("http://m.facebook.com");
        //DEFAULTS
		public static boolean loggingEnabled;
		public static boolean debugEnabled = false;
		public static boolean analyticsEnabled = false;

}
