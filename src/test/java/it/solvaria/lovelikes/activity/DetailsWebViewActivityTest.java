/*
 * Opens DetailsWebViewActivity with a page in the "paginaWeb" extra and checks that it loads that
 * page. Its back and forward buttons must move through the web view's history, and its close
 * button must finish it. Without a page, the activity finishes during setup with a cancelled
 * result that still carries an intent.
 */
package it.solvaria.lovelikes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.solvaria.lovelikes.R;

@RunWith(RobolectricTestRunner.class)
public class DetailsWebViewActivityTest {

    private static DetailsWebViewActivity open(String page) {
        // setup takes the activity through create, start and resume, so the page load or the early
        // finish has happened by the time it returns.
        return Robolectric.buildActivity(DetailsWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailsWebViewActivity.class).putExtra("paginaWeb", page))
                .setup().get();
    }

    @Test
    public void showsThePageWithBackForwardAndClose() {
        final DetailsWebViewActivity a = open("https://example.com/page");
        final WebView web = (WebView) a.findViewById(R.id.webView);
        assertEquals("https://example.com/page", shadowOf(web).getLastLoadedUrl());
        // the page and then a link in it enter the history, as they do on a phone
        shadowOf(web).pushEntryToHistory("https://example.com/page");
        shadowOf(web).pushEntryToHistory("https://example.com/link");
        // The shared tap waits 1000 ms after the click, so a delayed button action has run before
        // the URL is read.
        DialogAlertCustomActivityTest.tap(a, R.id.back);
        assertEquals("https://example.com/page", web.getOriginalUrl());
        DialogAlertCustomActivityTest.tap(a, R.id.forward);
        assertEquals("https://example.com/link", web.getOriginalUrl());
        // Back and forward only move through the history; the activity stays open until close is
        // pressed.
        assertFalse(a.isFinishing());
        DialogAlertCustomActivityTest.tap(a, R.id.chiudi_webview);
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutAPageItFinishesCancelled() {
        final DetailsWebViewActivity a = open(null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNotNull(shadowOf(a).getResultIntent());
    }
}
