/*
 * Global switch that makes AppInfo and DeviceIdCallback write debug logs.
 */
package analytics.hw;

public class DebugConfig {
	public static boolean debug;

	public static boolean isDebug() {
		return debug;
	}
}
