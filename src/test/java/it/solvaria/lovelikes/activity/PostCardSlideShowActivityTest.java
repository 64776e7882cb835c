/*
 * Tests PostCardSlideShowActivity, built with four Friends in its "friends" extra and a session
 * already holding publish_actions. The helpers follow the order the screen needs: addTags swipes
 * to the second page and adds tag views, pick runs GridPickFriendsActivity from the request the
 * tag started and feeds its result back, and send clicks the send menu item. The tests check that
 * sending with no assigned friend shows a toast, and that a confirmed send uploads one photo
 * tagged only with assigned friends. They also check that a long-pressed tag moves or is deleted
 * over the delete area, that a rotation rebuilds the pages for the new activity, and that a
 * gallery pick lands on the first postcard.
 */
package it.solvaria.lovelikes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.FacebookStandIn;
import com.facebook.Session;

import it.solvaria.lovelikes.Host;
import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.data.Friends;
import it.solvaria.lovelikes.data.PostcardFriendData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostCardSlideShowActivityTest {

    /**
     * Kept so the rotation test can push a configuration change through the same activity's
     * lifecycle.
     */
    private ActivityController<PostCardSlideShowActivity> controller;
    private PostCardSlideShowActivity activity;
    /**
     * Set by addTags to the second page's tag container; it is null until addTags has run.
     */
    private ViewGroup tags;

    @Before
    public void setUp() throws Exception {
        FacebookStandIn.reset();
        // The publishing permission is granted before the activity is built, so the screen starts
        // with it already in place.
        Session.getActiveSession().open(Arrays.asList("publish_actions"));
        Host.registerPictureServer();
        final ArrayList<Friends> friends = new ArrayList<Friends>();
        for (String id : new String[] { "2001", "2002", "2003", "2999" }) { // 2999 is not in the data file
            final Friends friend = new Friends();
            friend.setId(id);
            friend.setName("Friend " + id);
            friends.add(friend);
        }
        // setup() takes the activity through create, start and resume, so its pages exist when the
        // test body starts.
        controller = Robolectric.buildActivity(PostCardSlideShowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PostCardSlideShowActivity.class).putExtra("friends", friends)).setup();
        activity = controller.get();
        // Lets the pager's fragments and their pictures finish loading before a test touches them.
        Host.run(300);
    }

    @After
    public void tearDown() throws Exception {
        Host.resetPicasso();
        FacebookStandIn.reset();
    }

    /** Swipes to the second postcard (it takes tags without a photo) and adds the given number of tags. */
    private void addTags(int count) {
        ((ViewPager) activity.findViewById(R.id.postcardPager)).setCurrentItem(1);
        Host.run(300);
        // The page is read from the activity's own fragments array, so after a rotation it is the
        // new activity's page.
        final View page = activity.fragments[1].getView();
        tags = (ViewGroup) page.findViewById(R.id.tagContainer);
        // Each click on moreUsers adds one tag view; three clicks give the three children checked
        // in the first test.
        for (int i = 0; i < count; i++) {
            page.findViewById(R.id.moreUsers).performClick();
        }
        Host.run(300);
    }

    /** Taps the tag, picks the friend at the position in the grid and hands the grid's result back. */
    private void pick(View tag, int position) {
        tag.performClick();
        // The tag's click starts the grid for a result; the recorded request keeps the intent and
        // request code that route the reply.
        final IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The grid is built from the exact intent the tag sent, so it receives the same friends
        // list.
        final Activity grid = Robolectric.buildActivity(GridPickFriendsActivity.class, request.intent).setup().get();
        final GridView gridView = (GridView) grid.findViewById(R.id.gridviewlikesFacebook);
        // A picture-less friend gets no click listener, so waiting for a listener at position
        // means that friend's picture has arrived.
        assertTrue(Host.until(() -> gridView.getChildCount() > position
                && gridView.getChildAt(position).findViewById(R.id.userLikesimg).hasOnClickListeners()));
        // Child 3 is friend 2999, the fourth in the list and the one absent from the data, so it
        // keeps the placeholder.
        final ImageView unknown = (ImageView) gridView.getChildAt(3).findViewById(R.id.userLikesimg);
        Host.run(300);
        assertFalse(unknown.hasOnClickListeners()); // without a picture, the friend can't be picked
        assertEquals(grid.getResources().getDrawable(R.drawable.ll_friend_placeholder).getConstantState(),
                unknown.getDrawable().getConstantState());
        gridView.getChildAt(position).findViewById(R.id.userLikesimg).performClick();
        // Picking finishes the grid at once, so its result code and intent are ready to be handed
        // back.
        assertTrue(grid.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        Host.run(300);
    }

    private static String friendOf(View tag) {
        // getAmico is null for a tag that has had no friend assigned.
        return ((PostcardFriendData) tag.getTag()).getAmico();
    }

    private void send() {
        shadowOf(activity).clickMenuItem(R.id.action_send);
        Host.run(100);
    }

    @Test
    public void tagsFriendsAndSendsThePostcardWithAMessage() {
        addTags(3);
        assertEquals(3, tags.getChildCount());
        send();
        // Three tags but no assigned friend: send shows scegli_amici and starts no confirm dialog.
        assertEquals(activity.getString(R.string.scegli_amici), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // the grid's result goes to the tapped tag only (request code = its masked hash)
        pick(tags.getChildAt(2), 2);
        assertEquals("2003", friendOf(tags.getChildAt(2)));
        assertNull(friendOf(tags.getChildAt(0)));
        assertNull(friendOf(tags.getChildAt(1)));
        final ImageView tag = (ImageView) tags.getChildAt(2);
        // The tapped tag now shows friend 2003's picture, checked by its centre colour.
        assertTrue(Host.until(() -> Host.centreColor(tag) == FacebookStandIn.pictureColor("2003")));
        // Grid position 0 gives 2001; tag 1 stays unassigned, so the upload later carries 2001 and
        // 2003 only.
        pick(tags.getChildAt(0), 0);
        assertEquals("2001", friendOf(tags.getChildAt(0)));

        send();
        final IntentForResult confirm = shadowOf(activity).getNextStartedActivityForResult();
        // IMG_INVIO_CARTOLINA is the dialog type the send confirmation is started with.
        assertEquals("IMG_INVIO_CARTOLINA", confirm.intent.getStringExtra("type"));
        final Activity dialog = Robolectric.buildActivity(DialogAlertCustomActivity.class, confirm.intent).setup().get();
        ((EditText) dialog.findViewById(R.id.editTextMessage)).setText("Auguri");
        dialog.findViewById(R.id.ok).performClick();
        // The OK click must finish the dialog before its result code and intent can be read.
        assertTrue(Host.until(dialog::isFinishing));
        shadowOf(activity).receiveResult(confirm.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        // the postcard is uploaded with the message and tagged with the assigned friends only
        assertTrue(Host.until(() -> !FacebookStandIn.getUploadedPhotos().isEmpty()
                && FacebookStandIn.getUploadedPhotos().get(0).tags.size() > 0));
        final FacebookStandIn.Photo photo = FacebookStandIn.getUploadedPhotos().get(0);
        // The typed "Auguri" arrives followed by a single space.
        assertEquals("Auguri ", photo.message);
        assertTrue(photo.bitmap.getWidth() > 0);
        // The tags are compared as sets, so their order is not checked, and the unassigned tag
        // contributes nothing.
        assertEquals(new HashSet<String>(Arrays.asList("2001", "2003")), new HashSet<String>(photo.tags));
        assertTrue(Host.until(() -> activity.getString(R.string.cartolina_inviata).equals(ShadowToast.getTextOfLatestToast())));
    }

    private void touch(View tag, int action, float x, float y) {
        // Event and down time are both the current uptime, so the one-second run after ACTION_DOWN
        // is counted from here and passes the long-press delay.
        final long now = SystemClock.uptimeMillis();
        tag.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Turned to landscape, the screen is made anew: its pages, and the tags added on them, are the new screen's. */
    @Test
    public void afterARotationThePagesBelongToTheNewScreen() {
        // "+land" adds the landscape qualifier, so the configuration handed to configurationChange
        // is a landscape one.
        RuntimeEnvironment.setQualifiers("+land");
        // Robolectric makes the screen anew but leaves it off the window, where a phone shows it
        activity = controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration())
                .visible().get();
        addTags(1);
        // The tag's context is the rebuilt activity, so the tag was created on the new screen's
        // page.
        assertSame(activity, tags.getChildAt(0).getContext());
        send();
        // After the rotation, send still refuses while no tag has a friend.
        assertEquals(activity.getString(R.string.scegli_amici), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressedTagDroppedOnDeleteIsRemoved() {
        addTags(1);
        final View tag = tags.getChildAt(0);
        pick(tag, 1);
        // long press, then a drop elsewhere: the tag stays where it is dropped
        touch(tag, MotionEvent.ACTION_DOWN, tag.getX() + 10, tag.getY() + 10);
        // One second passes the long-press delay, which shows the delete area.
        Host.run(1000);
        final View delete = activity.fragments[1].getView().findViewById(R.id.deleteUser);
        assertEquals(View.VISIBLE, delete.getVisibility());
        touch(tag, MotionEvent.ACTION_MOVE, 15, 20);
        touch(tag, MotionEvent.ACTION_UP, 15, 20);
        assertEquals(1, tags.getChildCount());
        // Dropped at x 15 from the event, the tag stores 5 as its x; one child remains because the
        // drop missed the delete area.
        assertEquals(5, ((PostcardFriendData) tag.getTag()).getX());

        touch(tag, MotionEvent.ACTION_DOWN, 15, 20);
        Host.run(1000);
        final int[] at = new int[2];
        // getLocationOnScreen gives the delete area's screen corner; releasing one pixel inside it
        // counts as a drop onto the area.
        delete.getLocationOnScreen(at);
        touch(tag, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1);
        assertEquals(0, tags.getChildCount());
        // Removing the tag hides the delete area again.
        assertEquals(View.GONE, delete.getVisibility());
        send();
        // With no tags left, send refuses again.
        assertEquals(activity.getString(R.string.scegli_amici), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedPhotoGoesOnTheFirstPostcard() throws Exception {
        final View page = activity.fragments[0].getView();
        // On the first page, moreUsers stays hidden until a photo is chosen; it shows after the
        // result below.
        assertEquals(View.GONE, page.findViewById(R.id.moreUsers).getVisibility());
        page.findViewById(R.id.choose_foto).performClick();
        final IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // Writes a 60×60 red PNG into the cache, so the path the cursor returns points at a real
        // image.
        final File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            final Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.RED);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final Uri uri = Uri.parse("content://gallery/photos/7");
        final RoboCursor cursor = new RoboCursor();
        // The DATA column holds the file path that the screen reads for the picked URI from the
        // content resolver.
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] { { file.getAbsolutePath() } });
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        // Answers the pick with RESULT_OK and the URI as data, as a gallery would.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));

        assertEquals(View.VISIBLE, page.findViewById(R.id.moreUsers).getVisibility());
        final ImageView postcard = (ImageView) page.findViewById(R.id.postcard);
        // Pixel (5, 5) being red shows that the shown bitmap was decoded from the written file.
        assertTrue(Host.until(() -> postcard.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) postcard.getDrawable()).getBitmap().getPixel(5, 5) == Color.RED));
    }
}
