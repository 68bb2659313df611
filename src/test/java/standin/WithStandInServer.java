/*
 * One StandInServer per test class. It is started, and ServerSettings.PROPERTY is set to its url,
 * before any test in the class runs. Afterwards it is stopped and the property cleared, so later
 * classes never see a stopped server's address.
 */
package standin;

import com.calnelor.common.network.ServerSettings;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class that extends this runs against the server stand-in, which the app's setting points at. */
public abstract class WithStandInServer {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty(ServerSettings.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }
}
