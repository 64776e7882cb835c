/*
 * Checks that the application Robolectric creates is LoveLikeApplication, with ACRA set to report
 * crashes by toast using crash_toast_text. It also checks that the bundled postcards JSON reads
 * into PostcardResponse and writes back without change.
 */
package it.solvaria.lovelikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.solvaria.lovelikes.data.PostcardResponse;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class LoveLikeApplicationTest {

    /** The libraries under their real names: crash reports in toast mode, postcards through Gson. */
    @Test
    public void startsWithCrashReportsAndReadsPostcardJson() {
        final Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LoveLikeApplication);
        assertNotNull(ACRA.getErrorReporter());
        assertEquals(ReportingInteractionMode.TOAST, ACRA.getConfig().mode());
        assertEquals(R.string.crash_toast_text, ACRA.getConfig().resToastText());

        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one token.
        final String json = new Scanner(app.getResources().openRawResource(R.raw.postcards), "UTF-8")
                .useDelimiter("\\A").next();
        final PostcardResponse read = PostcardResponse.fromJson(json);
        assertEquals(3, read.getPostcards().size());
        assertEquals("Greetings", read.getPostcards().get(1).getTitle());
        // Writing, reading and writing again must give the same text, so fromJson loses nothing
        // that toJson emits.
        assertEquals(read.toJson(), PostcardResponse.fromJson(read.toJson()).toJson());
        assertTrue(read.toJson().contains("\"imageLink\":\"android.resource://it.solvaria.lovelikes/drawable/postcard_three\""));
    }
}
