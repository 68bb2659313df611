/*
 * Drives the analytics pipeline end to end against a local server started for each test: events
 * and crashes are stored in the SQLite tables of CollectDataHelper, a report call sends them, and
 * the rows left over show whether the send succeeded. The server's URL reaches the code through a
 * system property that is set before each test and cleared after it.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.os.Looper;


import com.calnelor.common.network.ServerSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import analytics.hw.CrashReporter;
import analytics2.CollectDataHelper;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        // Set before any test body runs, so every upload in the test goes to this server; clearing
        // it in stopServer keeps one test's address from leaking into the next.
        System.setProperty(ServerSettings.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    private String upload(int i) {
        // ISO-8859-1 maps each byte to exactly one char, so any upload body, even one holding
        // non-text bytes, becomes a string that contains() can search.
        return new String(server.analyticsUploads().get(i), StandardCharsets.ISO_8859_1);
    }

    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(CollectDataHelper.getInstance(app).getReadableDatabase(), table);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times 10 ms apart, about five seconds, idling the main looper each round
        // so work posted there runs; the final assert fails the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void eventIsKeptPackedSentAndItsRowsDeleted() throws Exception {
        Analytics.trackEvent(app, "60", "play_clicked", Collections.singletonMap("game", "g-7"));
        assertTrue(rows("events") > 0);

        Analytics.sdk.reportSessions(app);
        await(() -> !Analytics.sdk.sessionReported);

        assertEquals(1, server.analyticsUploads().size());
        assertTrue(upload(0).contains("play_clicked"));
        assertTrue(upload(0).contains("g-7"));
        assertEquals(0, rows("events"));
    }

    @Test
    public void failedConnectionKeepsTheRows() throws Exception {
        // Stopping the server first makes the send fail to connect, so the stored events rows must
        // all still be there afterwards.
        server.stop();
        Analytics.trackEvent(app, "61", "failed_send", null);
        long before = rows("events");

        Analytics.sdk.reportSessions(app);
        await(() -> !Analytics.sdk.sessionReported);

        assertEquals(before, rows("events"));
        assertTrue(rows("sessions") > 0);
    }

    @Test
    public void crashIsKeptThenSentAndDeleted() throws Exception {
        CrashReporter.getInstance(app).reportCrash(new IllegalStateException("boom"));
        assertEquals(1, rows("exceptions"));

        Analytics.sdk.reportExceptions(app);
        await(() -> rows("exceptions") == 0);
        assertTrue(upload(0).contains("boom"));
    }
}
