/*
 * Checks DialogAlertCustomActivity for each value of its "type" extra: which top image it draws,
 * which title, message and button areas it shows, and what result each button sets. Every case
 * builds an intent with a title and an HTML message through dialog, opens it through the full
 * lifecycle with open, and presses buttons with tap, which also lets 1000 ms pass. The postcard OK
 * is also checked without a network. There the dialog asks for the no-connection dialog and turns
 * its answer into a settings screen.
 */
package it.solvaria.lovelikes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import it.solvaria.lovelikes.Host;
import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.util.FacebookUtils;

/**
 * Native graphics draws bitmaps for real, so getPixel returns the colours the image actually has.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogAlertCustomActivityTest {

    static Intent dialog(String type) {
        // The message is HTML markup, so a check can tell rendered text (Ciao) from the raw
        // string.
        final Intent i = new Intent(RuntimeEnvironment.getApplication(), DialogAlertCustomActivity.class)
                .putExtra("title", "Titolo").putExtra("message", "<b>Ciao</b>");
        // A null type leaves the extra out, the case where only the close button is offered.
        return type == null ? i : i.putExtra("type", type);
    }

    static DialogAlertCustomActivity open(Intent intent) {
        return Robolectric.buildActivity(DialogAlertCustomActivity.class, intent).setup().get();
    }

    /** Taps as a user does, then lets the pulse animation end so that the action runs. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.run(1000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void eachTypeShowsItsImageTitleAndMessage() {
        final String[] types = {"IMG_ERRORE", "IMG_RINGRAZIAMENTO", "IMG_UNITA_MISURA_LL", "IMG_INVIO_CARTOLINA",
                "IMG_RATE_APP", "IMG_NO_CONNECTION"};
        // centre colours of triste, grazie, bilancia, happy, stars, noconnectio
        final int[] colours = {0xff607d8b, 0xffe91e63, 0xff795548, 0xff4caf50, 0xffff9800, 0xff9e9e9e};
        for (int t = 0; t < types.length; t++) {
            final DialogAlertCustomActivity a = open(dialog(types[t]));
            final ImageView top = (ImageView) a.findViewById(R.id.immaginePreviewTop);
            // The top image arrives after setup, so the check waits until it is a bitmap; after 30
            // s without one it fails, naming the type.
            assertTrue(types[t], Host.until(() -> top.getDrawable() instanceof BitmapDrawable));
            final Bitmap image = ((BitmapDrawable) top.getDrawable()).getBitmap();
            assertEquals(types[t], colours[t], image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
            // only the thanks renders its message as HTML; the postcard dialog has no title
            assertEquals(t == 1 ? "Ciao" : "<b>Ciao</b>", text(a, R.id.testoMessagio));
            // By index: 0 (error) and 3 (postcard) hide the title, 0 to 3 show the confirm area, 4
            // shows the rate buttons and 5 the network buttons.
            assertEquals(t != 0 && t != 3, shown(a, R.id.titleDialog));
            assertEquals(t < 4, shown(a, R.id.actionConferma));
            assertEquals(t == 4, shown(a, R.id.actionConteinerRate));
            assertEquals(t == 5, shown(a, R.id.actionConteinerNoConnection));
        }
    }

    /** The top image takes the dialog's width: the screen's, or two thirds of it in landscape. */
    @Test
    public void theImageTakesTheDialogWidthInEachOrientation() {
        for (String orientation : new String[] {"port", "land"}) {
            // Set before opening, so the dialog is built from the layout and resources for that
            // orientation.
            RuntimeEnvironment.setQualifiers(orientation);
            final DialogAlertCustomActivity a = open(dialog("IMG_ERRORE"));
            final ImageView top = (ImageView) a.findViewById(R.id.immaginePreviewTop);
            assertTrue(Host.until(() -> top.getDrawable() instanceof BitmapDrawable));
            final int width = a.getResources().getDisplayMetrics().widthPixels;
            // Multiplying before dividing keeps the integer result exact: for example, a 960-pixel
            // landscape width gives 640.
            assertEquals(orientation.equals("land") ? width * 2 / 3 : width,
                    ((BitmapDrawable) top.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void errorThanksAndNoTypeOnlyClose() {
        final Intent noMessage = dialog(null);
        noMessage.removeExtra("message");
        for (Intent i : new Intent[] {dialog("IMG_ERRORE"), dialog("IMG_RINGRAZIAMENTO"), noMessage}) {
            final DialogAlertCustomActivity a = open(i);
            // None of these shows the OK or Cancel area; only close is there.
            assertFalse(shown(a, R.id.mainConteinerOk) || shown(a, R.id.mainConteinerCancel));
            tap(a, R.id.chiudi);
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        }
        // With no message extra, the text falls back to errore_generico.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errore_generico),
                text(open(noMessage), R.id.testoMessagio));
    }

    @Test
    public void noConnectionButtonsReturnTheChoice() {
        // Parallel arrays: the button at index b must return results[b] in NETWORK_RESULT.
        final int[] buttons = {R.id.check3gButton, R.id.checkwifiButton, R.id.okNetworkButton};
        final String[] results = {"CHECK_3G_RESULT", "CHECK_WIFI_RESULT", "OK_RESULT_CONNECTION"};
        for (int b = 0; b < buttons.length; b++) {
            // A new dialog for each button, since each tap finishes the one before.
            final DialogAlertCustomActivity a = open(dialog("IMG_NO_CONNECTION"));
            tap(a, buttons[b]);
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertEquals(results[b], shadowOf(a).getResultIntent().getStringExtra("NETWORK_RESULT"));
        }
    }

    @Test
    public void postcardWithNoMessageStillReturnsOne() {
        final DialogAlertCustomActivity a = open(dialog("IMG_INVIO_CARTOLINA"));
        tap(a, R.id.ok);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // An empty field gives an empty string, not a missing extra.
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("messaggio_personalizzato"));
    }

    @Test
    public void withoutNetworkTheChoiceOpensItsSettings() {
        final Context app = RuntimeEnvironment.getApplication();
        // With no active network, the device looks offline to the dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final DialogAlertCustomActivity a = open(dialog("IMG_INVIO_CARTOLINA"));
        tap(a, R.id.ok);
        // Instead of finishing, the dialog waits for the answer of the dialog it started.
        assertFalse(a.isFinishing());
        final IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(23, asked.requestCode);
        assertEquals("IMG_NO_CONNECTION", asked.intent.getStringExtra("type"));
        final String[] choices = {"CHECK_3G_RESULT", "CHECK_WIFI_RESULT"};
        final String[] settings = {Settings.ACTION_DATA_ROAMING_SETTINGS, Settings.ACTION_WIFI_SETTINGS};
        for (int c = 0; c < 2; c++) {
            // receiveResult delivers the answer as if the no-connection dialog had returned it. 3G
            // opens data roaming settings with request 12, and Wi-Fi opens Wi-Fi settings with 13.
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("NETWORK_RESULT", choices[c]));
            final IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(settings[c], next.intent.getAction());
            assertEquals(12 + c, next.requestCode);
        }
    }

    @Test
    public void unitHelpCheckboxStopsTheHelpAndCancelRestoresIt() {
        final Context app = RuntimeEnvironment.getApplication();
        DialogAlertCustomActivity a = open(dialog("IMG_UNITA_MISURA_LL").putExtra("checkbox", true));
        // Ticking the box turns help off at once; Cancel then turns it back on and returns
        // cancelled.
        a.findViewById(R.id.checkbox).performClick();
        assertFalse(FacebookUtils.isHelpPressed(app));
        tap(a, R.id.cancel);
        assertTrue(FacebookUtils.isHelpPressed(app));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());

        // With the checkbox extra false, neither the box nor the cancel area shows, and imgOk is
        // the way out, returning OK.
        a = open(dialog("IMG_UNITA_MISURA_LL").putExtra("checkbox", false));
        assertFalse(shown(a, R.id.checkbox) || shown(a, R.id.mainConteinerCancel));
        tap(a, R.id.imgOk);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
