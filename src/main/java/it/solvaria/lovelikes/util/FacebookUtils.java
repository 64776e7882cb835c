/*
 * Static helpers around Facebook data. countInteractions walks a JSON response and, through
 * addInteraction, tallies per user id how often each other user appears as post author, post
 * liker, commenter or comment liker, in a map the caller owns; getTopFriends then ranks that map
 * by count. The other helpers stand alone: a pulse animation, parsing tagged friends from a
 * comma-separated id list, help flags kept in SharedPreferences, screen-size checks, dp conversion
 * and action bar height.
 */
package it.solvaria.lovelikes.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.MainActivity;
import it.solvaria.lovelikes.data.FacebookFriend;
import it.solvaria.lovelikes.data.Friends;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static; the only state is topFriends, which each successful getTopFriends call
 * overwrites.
 */
public final class FacebookUtils {
    /**
     * Metodo per fare il parsing delle interazioni dal raw data di
     * facebook dal profilo dell'utente
     *
     * @param uid
     * @param jsonObject
     * @param map
     * @return boolean
     */
    public static boolean countInteractions(String uid, JSONObject jsonObject,
                                            ConcurrentHashMap<String, FacebookFriend> map) {
        String authorid = null;
        JSONArray responses = null;
        try {

            // Without a top-level data array nothing is counted and the method still returns true.
            if (jsonObject.has("data")) {
                responses = (JSONArray) jsonObject.get("data");
                for (int i = 0; i < responses.length(); i++) {
                    JSONObject response = (JSONObject) responses.get(i);
                    // Any exception while reading a post's author or likes stops the whole parse
                    // with false; counts already added stay in the map.
                    try {
                        if (response.has("from")) {
                            JSONObject author = (JSONObject) response.get("from");
                            if (author.has("id")) {
                                String postAuthorId = author.getString("id");
                                // Ids equal to uid are skipped, so that user never counts
                                // themselves; compareTo returns 0 only for equal strings.
                                if (postAuthorId.compareTo(uid) != 0 && !addInteraction(postAuthorId, map)) {
                                    return false;
                                }
                            }
                        }
                        JSONArray likesArray = null;
                        if (response.has("likes")) {
                            JSONObject likesObject = (JSONObject) response.get("likes");
                            if (likesObject.has("data")) {
                                likesArray = likesObject.getJSONArray("data");

                                for (int j = 0; j < likesArray.length(); j++) {
                                    JSONObject obj = likesArray.getJSONObject(j);
                                    // getString throws when a like entry has no id, and the catch
                                    // below turns that into false.
                                    String idFromLikes = obj.getString("id");
                                    if (idFromLikes.compareTo(uid) == 0) {
                                        continue;
                                    }
                                    if (!addInteraction(idFromLikes, map)) {
                                        return false;
                                    }
                                }
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.v("Parsing", "Errore parsing del JSON " + null
                                + " sui like dell'elemento " + null);
                        return false;
                    }

                    JSONArray commentientoresponse = null;
                    // Comments are parsed in their own try block, with the same rule that any
                    // error stops everything.
                    try {
                        if (response.has("comments")) {
                            JSONObject responseSulcomment = (JSONObject) response.get("comments");
                            if (responseSulcomment.has("data")) {
                                commentientoresponse = (JSONArray) responseSulcomment.get("data");
                                for (int j = 0; j < commentientoresponse.length(); j++) {
                                    JSONObject commentiResponseSulcomment = (JSONObject) commentientoresponse.get(j);
                                    if (commentiResponseSulcomment.has("from")) {
                                        JSONObject userResponseSulcomento = (JSONObject) commentiResponseSulcomment
                                                .get("from");
                                        if (userResponseSulcomento.has("id")) {
                                            // A comment's author counts once per comment, so
                                            // someone who comments three times adds 3.
                                            authorid = (String) userResponseSulcomento
                                                    .get("id");
                                            if (authorid.compareTo(uid) != 0 && !addInteraction(authorid, map)) {
                                                return false;
                                            }
                                        }
                                    }
                                    Log.v("parsing", "ID id commento del  " + null + " " + i + " " + authorid);
                                    JSONArray likesArraySulcomento = null;
                                    if (commentiResponseSulcomment.has("likes")) {
                                        JSONObject likesJSONObjectSulcomento = (JSONObject) commentiResponseSulcomment.get("likes");
                                        if (likesJSONObjectSulcomento.has("data")) {
                                            likesArraySulcomento = likesJSONObjectSulcomento.getJSONArray("data");
                                            if (likesArraySulcomento != null) {

                                                // Likes on a comment count the same way as likes on
                                                // the post: one per liker, skipping uid.
                                                for (int k = 0; k < likesArraySulcomento.length(); k++) {
                                                    JSONObject jsonObjectSulcomento = likesArraySulcomento.getJSONObject(k);
                                                    String idLikeSulComment = jsonObjectSulcomento.getString("id");
                                                    if (idLikeSulComment.compareTo(uid) == 0) {
                                                        continue;
                                                    }
                                                    if (!addInteraction(idLikeSulComment, map)) {
                                                        return false;
                                                    }
                                                }
                                                Log.v("parsing", "ID IdLikesSulcoomento " + null + " " + i + " " + likesArraySulcomento.toString());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.v("Parsing", "Errore parsing del JSON " + null
                                + " sul commento del  " + null);
                        return false;
                    }

                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
            Log.v("Parsing", "Errore parsing del JSON " + null);
            return false;
        }

        // true means every interaction found was recorded in the map.
        return true;
    }

    /**
     * Procedura di inserimento nella mappa delle iterazioni
     *
     * @param idFriend
     * @param map
     * @return boolean
     */
    private static boolean addInteraction(String idFriend,
                                          ConcurrentHashMap<String, FacebookFriend> map) {
        try {
            // Incremented on every call, even when the map update below fails; it is never reset
            // here.
            MainActivity.interactionCount++;
            // Removes the entry and puts in a fresh FacebookFriend rather than changing the stored
            // one. The first sighting gets count 1 and each later one the old count plus 1, so
            // three sightings of an id leave count 3. The name is always passed as null here.
            FacebookFriend friend = map.remove(idFriend);
            FacebookFriend u = null;
            if (friend == null) {
                u = new FacebookFriend(1, idFriend, null);
                map.put(idFriend, u);
            } else {
                int i = friend.getCount() + 1;
                u = new FacebookFriend(i, idFriend, null);
                map.put(idFriend, u);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Holds the last ranking returned by getTopFriends.
     */
    private static FacebookFriend topFriends[];

    /**
     * Metodo per eseguire il raffonto tra gli iterazioni e restituire
     * al massimo i primi 10 in ordine descrescente
     *
     * @param map
     * @return FacebookFriend
     */
    public static FacebookFriend[] getTopFriends(ConcurrentHashMap<String, FacebookFriend> map) {
        FacebookFriend array[] = null;
        try {
            array = new FacebookFriend[map.size()];
            // The comparator sorts by ascending count, so the highest counts end up at the end of
            // the array.
            Arrays.sort(map.values().toArray(array), new FriendCountComparator());
            // Caps the result at 10: a map of 4 friends gives 4 entries, a map of 25 gives 10.
            int limit = array.length;
            if (limit >= 10) {
                limit = 10;
            }

            FacebookFriend top[] = new FacebookFriend[limit];
            // Reading backwards from the last index turns the ascending sort into descending
            // order, so top[0] has the highest count.
            int index = array.length - 1;
            for (int i = 0; i < top.length; i++) {
                top[i] = array[index - i];
            }
            topFriends = top;
            return top;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Metodo per l'animazione a pulsazione della view
     *
     * @param view
     * @return AnimatorSet
     */
    public static AnimatorSet pulseView(View view) {
        AnimatorSet scaleDownX = new AnimatorSet();
        scaleDownX.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f)
        );
        scaleDownX.setDuration(100);

        AnimatorSet scaleUpX = new AnimatorSet();
        scaleUpX.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f)
        );
        scaleUpX.setDuration(100);

        // The two halves run one after the other, so a pulse shrinks the view to 80% and back in
        // 200 ms; the set is returned unstarted, and the caller must call start().
        AnimatorSet scaleXSet = new AnimatorSet();
        scaleXSet.playSequentially(scaleDownX, scaleUpX);
        return scaleXSet;
    }

    /**
     * Metodo per ritornare un array di Friends
     *
     * @param jsonData
     * @param persons
     * @return Friends[] o null
     */
    public static Friends[] parseTaggedFriends(JSONObject jsonData, StringBuffer persons) {
        // persons holds ids separated by commas, and each one is used as a key into jsonData; the
        // result has one entry per token, in the same order. Tokens are not trimmed, so "a, b"
        // looks up " b".
        String[] array = persons.toString().split(",");
        Friends friends[] = new Friends[array.length];
        // Look up each id in the JSON object and store it in the friends array.
        try {
            for (int i = 0; i < array.length; i++) {
                Friends friend = new Friends();
                // An id missing from jsonData still yields a Friends object with its fields unset,
                // so the returned array has no null slots.
                if (jsonData.has(array[i])) {
                    JSONObject jsonObject = (JSONObject) jsonData.get(array[i]);
                    if (jsonObject.has("id")) {
                        friend.setId(jsonObject.getString("id"));
                    }
                    if (jsonObject.has("name")) {
                        friend.setName(jsonObject.getString("name"));
                    }
                    if (jsonObject.has("picture")) {
                        // Follows picture.data.url one level at a time; a missing level just
                        // leaves the picture unset.
                        jsonObject = (JSONObject) jsonObject.get("picture");
                        if (jsonObject.has("data")) {
                            jsonObject = (JSONObject) jsonObject.get("data");
                            if (jsonObject.has("url")) {
                                friend.setPicture(jsonObject.getString("url"));
                            }
                        }
                    }
                }
                friends[i] = friend;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return friends;
    }

    /**
     * Metodo per restituire ON/OFF del bottone HELP
     */
    public static boolean isHelpPressed(Context context) {
        // The same string resource names both the preferences file and the key; with nothing
        // saved, help counts as on (true).
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.help_pressed), Context.MODE_PRIVATE);
        return sharedPref.getBoolean(context.getString(R.string.help_pressed), true);
    }

    /**
     * Salva lo stato ON/OFF del bottone HELP
     *
     * @param context
     * @param pressed
     */
    public static void setHelpPressed(Context context, boolean pressed) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.help_pressed), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(context.getString(R.string.help_pressed), pressed);
        // commit writes synchronously on the calling thread; its success result is ignored.
        editor.commit();
    }

    /**
     * Verifica se lo schermo e' grande in base alla diagonale in pollici
     *
     * @param context
     * @return true se lo schermo e' grande
     */
    public static boolean isLargeScreen(Context context) {
        if ((Build.VERSION.SDK_INT < 11)) { // prima di API 11 non e' mai considerato grande
            return false;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Width and height in inches are pixels divided by dots per inch, and the diagonal
            // follows by Pythagoras. For example, 1280x800 at 160 dpi gives 8 and 5 inches and a
            // diagonal of about 9.43, which counts as large.
            double wi = (double) dm.widthPixels / (double) dm.xdpi;
            double hi = (double) dm.heightPixels / (double) dm.ydpi;
            double x = Math.pow(wi, 2);
            double y = Math.pow(hi, 2);
            double screenInches = Math.sqrt(x + y);
            float screenDips = dm.density;
            boolean check = (screenInches > 6.9);
            if (check) {
                return true;
            }
            // Diagonals from 6.7 to 6.9 inches are borderline and count as large only when density
            // is at most 1.5; a 6.8-inch screen at density 2.0 is not large.
            if (screenInches < 6.7) {
                return false;
            } else {
                return !(screenDips > 1.5);
            }
        }
    }

    /**
     * Metodo per convertire dp in pixel
     *
     * @param dp
     * @param dm
     * @return int pixel
     */
    public static int dpToPx(int dp, DisplayMetrics dm) {
        // The cast truncates toward zero: 10 dp at density 1.5 is 15 px, while at 1.33 it is 13.3
        // and returns 13.
        return (int) (dp * dm.density);
    }


    /**
     * Ritorna l'altezza dell'action bar, 100 se non disponibile
     *
     * @param context
     * @return altezza in pixel
     */
    public static int getActionBarHeight(Context context) {
        // 100 px is the fallback when the theme does not resolve actionBarSize; otherwise the
        // dimension is converted to pixels for this display.
        int actionBarHeight = 100;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Follows the same default-true pattern as isHelpPressed, but with its own resource for file
     * name and key, so the two flags are independent.
     */
    public static boolean isHelpPressedPostcard(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.help_pressed_postcard),
                Context.MODE_PRIVATE);
        return sharedPref.getBoolean(
                context.getString(R.string.help_pressed_postcard), true);
    }

}
