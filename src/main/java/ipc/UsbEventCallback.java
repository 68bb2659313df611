/*
 * Callback attaches itself under DESCRIPTOR, so queryLocalInterface on it yields the same object,
 * and asBinder returns itself too. Subclasses supply the three event methods.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The USB input events that UsbService hands to each bound client, in the shape of an AIDL
 * interface. The service runs in the app's own process, so a client's Callback is itself the
 * binder that the service keeps.
 */
public interface UsbEventCallback extends IInterface {
    void onKeyEvent(boolean down, byte code) throws RemoteException;

    void onMouseMove(int x, int y) throws RemoteException;

    void onCharInput(char code) throws RemoteException;

    abstract class Callback extends Binder implements UsbEventCallback {
        public static final String DESCRIPTOR = "ipc.UsbEventCallback";

        public Callback() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
