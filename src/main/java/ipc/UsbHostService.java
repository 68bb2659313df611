/*
 * Stub attaches itself under DESCRIPTOR at construction, and asInterface looks that key up on a
 * binder, so a client gets a typed reference to a local Stub.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What UsbService offers its bound clients, in the shape of an AIDL interface: register a callback
 * for USB input events and take it off again. The service runs in the app's own process, so
 * Stub.asInterface hands the client the service's own Stub.
 */
public interface UsbHostService extends IInterface {
    void registerCallback(UsbEventCallback callback) throws RemoteException;

    void unregisterCallback(UsbEventCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements UsbHostService {
        public static final String DESCRIPTOR = "ipc.UsbHostService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UsbHostService asInterface(IBinder binder) {
            // A null binder, or one with nothing attached locally under DESCRIPTOR, gives null.
            return binder == null ? null : (UsbHostService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
