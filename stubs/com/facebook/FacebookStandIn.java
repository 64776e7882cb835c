package com.facebook;

/*
 * Stand-in for the Facebook SDK 3 (sign-in service and Graph API, which can't be had here): only the
 * members the app calls.
 */

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Graph API server's work, done in process, with its state open to tests.
 * <p>
 * The data is one JSON file named by the system property {@value #DATA_PROPERTY} (by default
 * stubs/facebook-sample.json, relative to the working directory):
 * {"me": {"id", "first_name", "name"}, "feed": [...], "photos": [...], "videos": [...],
 * "profiles": {"&lt;id&gt;": {"id", "name", "gender", "picture": {"data": {"url"}}}}}.
 * Feed, photo and video items are as the Graph API returns them (id, created_time, from,
 * likes.data, comments.data with from and likes), except that an item may give "age_days" (days
 * before now, fractions allowed) in place of "created_time": on loading, such an item gets
 * created_time = now - age_days in ISO 8601 (e.g. 2026-12-01T10:00:00+0000), so that the sample's
 * periods stay the same whenever it runs.
 * <p>
 * GET "me"; GET "&lt;user id or me&gt;/feed|photos|videos" answers {"data": [items with since &lt;=
 * created_time &lt;= until]} ("N minutes|days|months ago") and needs user_posts, user_photos,
 * user_videos; GET "" with "ids" answers each listed profile under its id. POST "me/photos" (bitmap
 * "picture", "message") and POST "&lt;uploaded photo id&gt;/tags" ("to" = one id, or "tags" =
 * [{'tag_uid': id}, ...]) need publish_actions. Everything needs an open session; anything else,
 * or any failure, answers an error and no graph object.
 * <p>
 * Profile pictures (http(s)://graph.facebook.com/&lt;id&gt;/picture) come from {@link PictureHandler}.
 */
public final class FacebookStandIn {

	public static final String DATA_PROPERTY = "facebook.standin.data";

	/** A photo posted through the stand-in, with the ids tagged in it. */
	public static final class Photo {
		public final String id;
		public final Bitmap bitmap;
		public final String message;
		public final List<String> tags = new CopyOnWriteArrayList<String>();

		Photo(String id, Bitmap bitmap, String message) {
			this.id = id;
			this.bitmap = bitmap;
			this.message = message;
		}
	}

	/**
	 * The Graph server's picture edge, for Picasso: the user ("me" or its id) and each id under
	 * "profiles" get a solid square in the colour of {@link #pictureColor}; any other id is an error.
	 */
	public static final class PictureHandler extends RequestHandler {

		@Override
		public boolean canHandleRequest(com.squareup.picasso.Request data) {
			final List<String> path = data.uri.getPathSegments();
			return ("http".equals(data.uri.getScheme()) || "https".equals(data.uri.getScheme()))
					&& "graph.facebook.com".equals(data.uri.getHost()) && path.size() == 2 && path.get(1).equals("picture");
		}

		@Override
		public Result load(com.squareup.picasso.Request request, int networkPolicy) throws IOException {
			final String id = pictureOwner(request.uri.getPathSegments().get(0));
			if (id == null) {
				throw new IOException("No picture for " + request.uri);
			}
			final Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
			picture.eraseColor(pictureColor(id));
			return new Result(picture, Picasso.LoadedFrom.NETWORK);
		}
	}

	private static final Map<String, String> EDGE_PERMISSIONS = new HashMap<String, String>();
	static {
		EDGE_PERMISSIONS.put("feed", "user_posts");
		EDGE_PERMISSIONS.put("photos", "user_photos");
		EDGE_PERMISSIONS.put("videos", "user_videos");
	}

	private static final SimpleDateFormat ISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
	static {
		ISO.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	private static JSONObject data;
	private static final List<Photo> photos = new CopyOnWriteArrayList<Photo>();

	private FacebookStandIn() {
	}

	/** The photos uploaded so far, oldest first. */
	public static List<Photo> getUploadedPhotos() {
		return Collections.unmodifiableList(photos);
	}

	/** Forgets the uploads, the loaded data and the active session (a new, unopened one follows). */
	public static synchronized void reset() {
		data = null;
		photos.clear();
		synchronized (Session.class) {
			Session.active = null;
		}
	}

	static synchronized Response answer(Session session, String path, Bundle params, HttpMethod method) {
		try {
			if (session == null || !session.isOpened()) {
				return error("An active access token must be used");
			}
			final JSONObject data = data();
			final String[] parts = path.split("/");
			final String userId = data.getJSONObject("me").getString("id");
			if (method == HttpMethod.GET && path.equals("me")) {
				return ok(data.getJSONObject("me"));
			}
			if (method == HttpMethod.GET && path.isEmpty()) {
				final JSONObject profiles = new JSONObject();
				for (String id : params.getString("ids").split(",")) {
					if (!data.getJSONObject("profiles").has(id)) {
						return error("Some of the aliases you requested do not exist: " + id);
					}
					profiles.put(id, data.getJSONObject("profiles").getJSONObject(id));
				}
				return ok(profiles);
			}
			if (method == HttpMethod.GET && parts.length == 2 && (parts[0].equals("me") || parts[0].equals(userId))
					&& EDGE_PERMISSIONS.containsKey(parts[1])) {
				if (!session.getPermissions().contains(EDGE_PERMISSIONS.get(parts[1]))) {
					return error("Requires permission: " + EDGE_PERMISSIONS.get(parts[1]));
				}
				// Only "N minutes|days|months ago" is understood here, and any other form ends in
				// an error response. The Graph API also takes Unix times and other strtotime
				// strings.
				final long since = params.containsKey("since") ? time(params.getString("since")) : Long.MIN_VALUE;
				final long until = params.containsKey("until") ? time(params.getString("until")) : Long.MAX_VALUE;
				final JSONArray items = data.getJSONArray(parts[1]);
				final JSONArray found = new JSONArray();
				for (int i = 0; i < items.length(); i++) {
					final long created = ISO.parse(items.getJSONObject(i).getString("created_time")).getTime();
					if (created >= since && created <= until) {
						found.put(items.getJSONObject(i));
					}
				}
				// Every matching item comes back in one page with no paging links. The Graph API
				// splits long results into pages.
				return ok(new JSONObject().put("data", found));
			}
			if (method == HttpMethod.POST && !session.getPermissions().contains("publish_actions")) {
				return error("Requires permission: publish_actions");
			}
			if (method == HttpMethod.POST && path.equals("me/photos")) {
				final Photo photo = new Photo(String.valueOf(9001 + photos.size()), (Bitmap) params.getParcelable("picture"),
						params.getString("message"));
				photos.add(photo);
				return ok(new JSONObject().put("id", photo.id));
			}
			if (method == HttpMethod.POST && parts.length == 2 && parts[1].equals("tags")) {
				for (Photo photo : photos) {
					if (photo.id.equals(parts[0])) {
						final List<String> ids = new ArrayList<String>();
						if (params.containsKey("to")) {
							ids.add(params.getString("to"));
						} else {
							final JSONArray tags = new JSONArray(params.getString("tags"));
							for (int i = 0; i < tags.length(); i++) {
								ids.add(tags.getJSONObject(i).getString("tag_uid"));
							}
						}
						photo.tags.addAll(ids);
						return ok(new JSONObject().put("success", true));
					}
				}
				return error("No uploaded photo with id " + parts[0]);
			}
			return error("Unsupported " + method + " request: " + path);
		} catch (Exception e) {
			return error(e.toString());
		}
	}

	/** The colour of the person's picture, worked out from the id so that two people look different. */
	public static int pictureColor(String id) {
		return Color.HSVToColor(new float[] { Math.floorMod(id.hashCode() * 137, 360), 0.6f, 0.9f });
	}

	/** The id of the person whose picture the path's id asks for ("me" is the user); null for nobody in the data. */
	private static synchronized String pictureOwner(String id) {
		try {
			final JSONObject data = data();
			final String userId = data.getJSONObject("me").getString("id");
			if (id.equals("me") || id.equals(userId)) {
				return userId;
			}
			return data.getJSONObject("profiles").has(id) ? id : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** Loads the data file once, turning each item's age_days into created_time. */
	private static JSONObject data() throws Exception {
		if (data == null) {
			final JSONObject loaded = new JSONObject(new String(Files.readAllBytes(Paths.get(
					System.getProperty(DATA_PROPERTY, "stubs/facebook-sample.json"))), StandardCharsets.UTF_8));
			final long now = System.currentTimeMillis();
			for (String edge : EDGE_PERMISSIONS.keySet()) {
				final JSONArray items = loaded.getJSONArray(edge);
				for (int i = 0; i < items.length(); i++) {
					final JSONObject item = items.getJSONObject(i);
					if (!item.has("created_time")) {
						item.put("created_time", ISO.format(new Date(now - (long) (item.getDouble("age_days") * 86400000L))));
					}
					item.remove("age_days");
				}
			}
			data = loaded;
		}
		return data;
	}

	/** "N minutes ago", "N days ago" or "N months ago" as a time in milliseconds. */
	private static long time(String relative) {
		final String[] words = relative.split(" ");
		final Calendar calendar = Calendar.getInstance();
		final int field = words[1].startsWith("minute") ? Calendar.MINUTE
				: words[1].startsWith("day") ? Calendar.DAY_OF_MONTH
				: words[1].startsWith("month") ? Calendar.MONTH : -1;
		calendar.add(field, -Integer.parseInt(words[0]));
		return calendar.getTimeInMillis();
	}

	private static Response ok(JSONObject json) {
		return new Response(new GraphObject(json), null);
	}

	private static Response error(String message) {
		return new Response(null, new FacebookRequestError(message));
	}
}
