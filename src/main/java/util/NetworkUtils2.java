/*
 * Walks the network interfaces in the order the platform lists them and answers the first IPv4
 * address of a suitable one; any exception during the walk ends it with an empty string.
 */
package util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {
    /**
     * The first IPv4 address of an interface that is up and not the loopback, or "" when there is
     * none.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!intf.isUp() || intf.isLoopback()) continue;
                for (InetAddress address : Collections.list(intf.getInetAddresses())) {
                    // An interface that has only IPv6 addresses yields nothing here, so the walk
                    // moves on to the next interface.
                    if (address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
