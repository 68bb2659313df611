/*
 * Android bound service that relays input from a UsbDeviceManager to remote clients over IPC.
 * Clients bind, receive the UsbHostService stub and register UsbEventCallback objects in a
 * RemoteCallbackList. The service is itself the manager's InputListener: each key, mouse-move or
 * character event it receives is broadcast through forEachCallback, which wraps one
 * beginBroadcast/finishBroadcast pair around a per-item action. The manager is started in onCreate
 * and stopped in onDestroy.
 */
package com.calnelor.yokaplayer.usb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.usb.input.InputListener;
import app.usb.input.UsbDeviceManager;

import ipc.UsbEventCallback;
import ipc.UsbHostService;

import util.Logger;

public class UsbService extends Service implements InputListener {
    /**
     * RemoteCallbackList tracks binder callbacks across processes and drops an entry when its
     * client process dies, so no manual cleanup of dead clients is done here.
     */
    public final RemoteCallbackList<UsbEventCallback> callbacks = new RemoteCallbackList<>();
    public final UsbDeviceManager usbDeviceManager = new UsbDeviceManager(this);

    public final UsbHostService.Stub binder = new UsbHostService.Stub() {
        @Override
        public void registerCallback(UsbEventCallback callback) {
            Logger.log("usb service register callback");
            if(callback != null) {
                callbacks.register(callback);
            }
        }

        @Override
        public void unregisterCallback(UsbEventCallback callback) {
            Logger.log("usb service un register callback");
            if(callback != null) {
                callbacks.unregister(callback);
            }
        }
    };
    @Override
    public void onKeyEvent(boolean isDown,byte virtualKFlag) {
        forEachCallback((item)->{
            notifyBoolByte(isDown,virtualKFlag,item);
        });
    }

    public interface CallbackAction {
        void accept(UsbEventCallback iinterface);
    }

    // Stops at the first callback that fails
    public final void forEachCallback(CallbackAction func){
        // beginBroadcast snapshots the registered callbacks and must be matched by finishBroadcast
        // before another broadcast can begin; finishBroadcast runs after the loop whether it ends
        // normally or by break.
        int count = callbacks.beginBroadcast();
        for (int i=0;i<count;i++){
            try{
                UsbEventCallback item = callbacks.getBroadcastItem(i);
                if(func!=null){
                    func.accept(item);
                }
            }
            catch (Exception e){
                // The notify helpers catch RemoteException themselves, so only other exceptions
                // thrown by the action reach this handler.
                Logger.log("usb service traversal callback error:" + e.getMessage());
                break;
            }
        }
        callbacks.finishBroadcast();
    }

    /**
     * Each notify helper forwards one event to one callback; a failed remote call is printed and
     * swallowed, so broadcasting continues to the remaining callbacks.
     */
    public static void notifyBoolByte(boolean state, byte flag, UsbEventCallback item){
        try {
            item.onKeyEvent(state, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void notifyShortPair(short x,short y, UsbEventCallback item){
        try {
            item.onMouseMove(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void notifyChar(char value, UsbEventCallback item){
        try {
            item.onCharInput(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMouseMove(short dx, short dy) {
        forEachCallback((item)->{
            notifyShortPair(dx,dy,item);
        });
    }
    @Override
    public void onCharInput(char value) {
        forEachCallback((item)->{
            notifyChar(value,item);
        });
    }

    @Override
    public IBinder onBind(Intent i) {
        Logger.log("usb service on bind");
        return binder;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        Logger.log("usb service on create");
        // The listener is set before start so events produced once the manager runs are delivered
        // to this service.
        usbDeviceManager.setListener(this);
        usbDeviceManager.start();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Logger.log("usb service on destroy");
        usbDeviceManager.stop();
    }
}
