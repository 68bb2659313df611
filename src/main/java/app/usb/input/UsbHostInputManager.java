/*
 * Gets input events from a bound service instead of reading USB itself. start() binds to
 * UsbService, and once it connects the callback is registered with the remote interface. Each
 * event the service delivers is queued on a single worker thread that forwards it to the listener,
 * so the listener is called off the binder threads, in the order events were queued. stop()
 * unregisters the callback if the service was reached, unbinds and sets context to null.
 */
package app.usb.input;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.calnelor.yokaplayer.usb.UsbService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ipc.UsbEventCallback;
import ipc.UsbHostService;
import util.Logger;

public class UsbHostInputManager extends InputManager {

    public UsbHostService remoteService;
    /**
     * A single worker thread, so listener calls never run at the same time and keep their queued
     * order.
     */
    public final Executor executor = Executors.newFixedThreadPool(1);

    public final UsbEventCallback.Callback callback = new UsbEventCallback.Callback() {
        // listener is read when the task runs, not when the event arrives. An event queued before
        // a listener is set, or after it is set to null, is dropped.
        private void notifyKeyEvent(final boolean down, final byte code) {
            if (listener != null) {
                listener.onKeyEvent(down, code);
            }
        }

        private void notifyMouseMove(final int x, final int y) {
            if (listener != null) {
                // Narrowing to short wraps values outside -32768..32767; for example 40000 becomes
                // -25536.
                listener.onMouseMove((short) x, (short) y);
            }
        }

        private void notifyCharInput(final char code) {
            if (listener != null) {
                listener.onCharInput(code);
            }
        }

        @Override
        public void onKeyEvent(boolean down, byte code) throws RemoteException {
            executor.execute(() -> notifyKeyEvent(down, code));
        }

        @Override
        public void onMouseMove(int x, int y) throws RemoteException {
            executor.execute(() -> notifyMouseMove(x, y));
        }

        @Override
        public void onCharInput(char code) throws RemoteException {
            executor.execute(() -> notifyCharInput(code));
        }
    };

    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.info("usb host service on service connected");
            remoteService = UsbHostService.Stub.asInterface(service);
            try {
                remoteService.registerCallback(callback);
            } catch (RemoteException e) {
                Logger.debug("usb host service register callback error:" + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    public UsbHostInputManager(Context context) {
        super(context);
    }

    @Override
    public void start() {
        super.start();
        Intent it = new Intent(context, UsbService.class);
        context.bindService(it, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void stop() {
        super.stop();
        // remoteService is null if the service never connected, and then there is no registration
        // to undo.
        if (remoteService != null) {
            try {
                remoteService.unregisterCallback(callback);
            } catch (RemoteException e) {
                Logger.debug("usb host service un register callback error:" + e.getMessage());
            }
        }
        context.unbindService(serviceConnection);
        context = null;
    }
}
