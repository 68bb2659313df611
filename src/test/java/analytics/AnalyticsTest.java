package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.os.Looper;


import com.calnelor.common.network.ServerSettings;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import analytics.hw.CrashReporter;
import analytics2.CollectDataHelper;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private int status = 200;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/analytics/upload", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            uploads.add(body.toString(StandardCharsets.ISO_8859_1));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(ServerSettings.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(ServerSettings.PROPERTY);
    }

    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(CollectDataHelper.getInstance(app).getReadableDatabase(), table);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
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

        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0).contains("play_clicked"));
        assertTrue(uploads.get(0).contains("g-7"));
        assertEquals(0, rows("events"));
    }

    @Test
    public void failedUploadKeepsTheRows() throws Exception {
        status = 500;
        Analytics.trackEvent(app, "61", "failed_send", null);
        long before = rows("events");

        Analytics.sdk.reportSessions(app);
        await(() -> !Analytics.sdk.sessionReported);

        assertEquals(1, uploads.size());
        assertEquals(before, rows("events"));
        assertTrue(rows("sessions") > 0);
    }

    @Test
    public void crashIsKeptThenSentAndDeleted() throws Exception {
        CrashReporter.getInstance(app).reportCrash(new IllegalStateException("boom"));
        assertEquals(1, rows("exceptions"));

        Analytics.sdk.reportExceptions(app);
        await(() -> rows("exceptions") == 0);
        assertTrue(uploads.get(0).contains("boom"));
    }
}
