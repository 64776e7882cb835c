package it.solvaria.lovelikes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.facebook.FacebookStandIn;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import it.solvaria.lovelikes.core.LLSpiceService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric, which a phone does by itself: binding LLSpiceService, the network
 * to the pictures, starting the activities that the app starts, and letting time pass for the main
 * looper and the background threads.
 */
public final class Host {

    private Host() {
    }

    /** Robolectric binds no service by itself: it is told which binder LLSpiceService gives. */
    public static void registerSpiceService() {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent intent = new Intent(app, LLSpiceService.class);
        // Binds to this component get the binder of a service set up in the sandbox.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LLSpiceService.class),
                Robolectric.setupService(LLSpiceService.class).onBind(intent));
    }

    /**
     * Robolectric has no network: Picasso, made afresh, asks the Facebook stand-in for the pictures
     * of graph.facebook.com, as a phone asks the Graph server.
     */
    public static void registerPictureServer() {
        resetPicasso();
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .addRequestHandler(new FacebookStandIn.PictureHandler()).build());
    }

    /**
     * Forgets Picasso's singleton, since it outlives a test in Robolectric's sandbox, and shuts it down
     * when it belongs to this test's application (another's receivers are gone already).
     */
    public static void resetPicasso() {
        try {
            final Field singleton = Picasso.class.getDeclaredField("singleton");
            final Field context = Picasso.class.getDeclaredField("context");
            singleton.setAccessible(true);
            context.setAccessible(true);
            // The old instance is read before the field is cleared, so it can still be shut down
            // below.
            final Picasso old = (Picasso) singleton.get(null);
            singleton.set(null, null);
            if (old != null && context.get(old) == RuntimeEnvironment.getApplication()) {
                old.shutdown();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The colour at the centre of the picture that the image view shows. */
    public static int centreColor(ImageView view) {
        final Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Integer halves: a 5×3 bitmap is read at (2, 1).
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** Lets the given time pass, in steps of 100 ms, so background threads can hand their results on. */
    public static void run(long millis) {
        // Rounds up to whole steps: run(250) takes three steps, 300 ms.
        for (long t = 0; t < millis; t += 100) {
            step();
        }
    }

    /** Lets time pass until the condition holds, for at most 30 s; false when it never held. */
    public static boolean until(BooleanSupplier condition) {
        // 300 steps of 100 ms make the 30 s. The check after the loop gives the last step its
        // chance.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    private static void step() {
        // Moves the looper's clock 100 ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            // Moving the looper clock does not run background threads. This real 10 ms lets them
            // post their results.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller.
            Thread.currentThread().interrupt();
        }
    }

    /** Starts, as Android would, the activity that the intent names, and brings it to the screen. */
    public static Activity start(Intent intent) {
        try {
            // The intent must name its component. An intent without one fails here, as does a
            // class that is not an Activity.
            final Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets the new screen's posted work and first animations run.
            run(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Goes through the splash's pages as a user does on the first open, one page after another. */
    public static void turnPages(Activity splash) {
        final ViewPager pager = splash.findViewById(R.id.viewPager);
        // Starts at page 1 because the pager opens on page 0. One second per page lets each page's
        // work run.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            run(1000);
        }
    }

    /** Starts the next activity that the app has asked for, or gives null when it asked for none. */
    public static Activity startNext() {
        final Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : start(next);
    }
}
