/*
 * Binds to the Play services advertising id service and waits up to 10 seconds for its binder. It
 * then makes one raw Binder call with the service's interface token and returns the string in the
 * reply. The service is unbound on every path, including a failed call.
 */
package analytics2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising id from Google Play services' advertising id service. Blocks, so it runs
 * off the main thread (GaidFetcher); throws when the service is not there or does not answer.
 */
public class AdvertisingIdProvider {
    private static final String SERVICE = "com.google.android.gms.ads.identifier.service.START";
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) throws Exception {
        // Capacity 1 keeps only the first binder the callback offers and drops any later one; a
        // null binder is never queued, so poll then times out.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service != null) {
                    binders.offer(service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(SERVICE).setPackage("com.google.android.gms");
        // A false result means the system found no such service to bind, so nothing waits.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("advertising id service not available");
        }
        try {
            // Connection callbacks arrive on the main thread, so calling this from the main thread
            // would wait the whole 10 seconds and then throw.
            IBinder binder = binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                throw new IOException("advertising id service did not connect");
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                binder.transact(1, data, reply, 0);
                // Throws when the service reported an exception, before the id is read.
                reply.readException();
                return new AdvertisingIdInfo(reply.readString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        } finally {
            context.unbindService(connection);
        }
    }

    public static class AdvertisingIdInfo {
        private final String id;

        public AdvertisingIdInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
