/*
 * Receives the device id looked up by AnalyticsAgent.fetchDeviceId and stores it on the agent's
 * deviceIdHelper, so that helper must exist before this runs; the id is logged only in debug mode.
 */
package analytics.hw;

import android.util.Log;

import analytics.ResultCallback;

public class DeviceIdCallback implements ResultCallback {
	public final AnalyticsAgent analytics;

	public DeviceIdCallback(AnalyticsAgent analytics) {
		this.analytics = analytics;
	}

	@Override
	public void onResult(String token) {
		analytics.deviceIdHelper.deviceId = token;
		if (DebugConfig.isDebug()) {
			Log.d("AnalyticsHWSdk", "deviceId = " + token);
		}
	}
}
