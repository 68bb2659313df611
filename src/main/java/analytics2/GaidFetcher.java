/*
 * Runs on a thread started by DeviceInfo2.init, asks AdvertisingIdProvider for the advertising ID
 * and stores it in the owner's gaid field. When debug is enabled, it then logs the value the field
 * holds.
 */
package analytics2;

import android.content.Context;
import android.util.Log;

import analytics.hw.DebugConfig;

public class GaidFetcher implements Runnable {

    public final DeviceInfo2 owner;
    public final Context context;

    public GaidFetcher(DeviceInfo2 deviceInfo2, Context context) {
        this.owner = deviceInfo2;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // On any exception gaid keeps its previous value, which may be "" from fillDefaults or
            // null if fillDefaults has not run yet.
            AdvertisingIdProvider.AdvertisingIdInfo ainfo = AdvertisingIdProvider.getAdvertisingIdInfo(context);
            this.owner.gaid = ainfo.getId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (DebugConfig.isDebug()) {
            Log.i("AnalyticsHWSdk", "gaid = " + owner.gaid);
        }

    }
}
