/*
 * Gives the app one device ID that persists across runs: the first call loads it from preferences,
 * or derives one from the current DeviceInfo2 and saves it, then caches it in that object.
 * setDeviceInfo must run before getDeviceId or generateDeviceId, because both read the static
 * deviceInfo without a null check.
 */
package analytics2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

import utils.PreferenceStore;

public class DeviceIdManager {

    /**
     * Shared holder for the device snapshot and the cached ID; getDeviceId writes its deviceId
     * field, so the ID lives as long as this object.
     */
    public static DeviceInfo2 deviceInfo;

    public static String getDeviceId(Context context) {

        // A non-null cached value is returned even when it is empty; only the first lookup reaches
        // preferences.
        if (deviceInfo.deviceId != null) {
            return deviceInfo.deviceId;
        }
        deviceInfo.deviceId = loadSavedDeviceId(context);
        // Both a missing key and a stored empty string lead to a new ID, which is saved at once so
        // later runs load the same value.
        if (deviceInfo.deviceId == null || deviceInfo.deviceId.length() <= 0) {
            deviceInfo.deviceId = generateDeviceId();
            saveDeviceId(context, deviceInfo.deviceId);
        }
        return deviceInfo.deviceId;
    }

    public static void saveDeviceId(Context context, String deviceId) {
        PreferenceStore.putString(context, "analyticshwsdk.deviceid", deviceId);
        Log.d("AnalyticsHWSdk", "save device id to local success " + deviceId);
    }

    public static void setDeviceInfo(Context context, DeviceInfo2 deviceInfo) {
        DeviceIdManager.deviceInfo = deviceInfo;
    }

    /**
     * Tries sources in order: androidId, then gaid, then a random UUID; a timestamp prefixed with
     * "T" is the last resort.
     */
    public static String generateDeviceId() {
        String id = deviceInfo.androidId;
        // An empty androidId, or one equal to this one fixed value, is not accepted and gaid is
        // tried instead.
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            id = deviceInfo.gaid;
        }

        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }

        if (TextUtils.isEmpty(id)) {
            id = "T" + System.currentTimeMillis();
        }

        return id;
    }

    /**
     * Returns whatever is stored under the key, possibly null or empty; only the log level differs
     * between the two cases.
     */
    public static String loadSavedDeviceId(Context context) {
        String id = PreferenceStore.getString(context, "analyticshwsdk.deviceid");
        if (!TextUtils.isEmpty(id)) {
            Log.d("AnalyticsHWSdk", "read device id from local success " + id);
        } else {
            Log.w("AnalyticsHWSdk", "read device id from local failure ");
        }
        return id;
    }
}
