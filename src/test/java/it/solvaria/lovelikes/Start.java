package it.solvaria.lovelikes;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android starts it, under Robolectric: the manifest's launcher activity, then each
 * activity that the app moves on to. Prints the texts on screen and writes a PNG of it.
 * Run by name (see the README); it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.registerSpiceService();
        Host.registerPictureServer();
        final Application app = RuntimeEnvironment.getApplication();
        // The launcher intent from the manifest, the one the home screen uses.
        Activity screen = Host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A fresh install shows the help tour; the splash moves on by itself after it, as on a phone.
        Host.turnPages(screen);
        // Up to three moves, 3 s apart. A turn that starts nothing keeps the current screen.
        for (int i = 0; i < 3; i++) {
            Host.run(3000);
            final Activity next = Host.startNext();
            if (next != null) {
                screen = next;
            }
        }
        final View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The decor view's laid-out size. NATIVE graphics mode makes draw produce real pixels.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Set with -Dscreen. The default path is relative to the working directory.
        final File png = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png);
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so a hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
