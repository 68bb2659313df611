/*
 * Watches USB attach and detach broadcasts, waits for each device to appear as an Android input
 * device with mouse sources, then gets USB permission and reads raw reports from it on a thread of
 * its own. Attach events and the device scan in start() go through scheduleDeviceCheck, which
 * posts a DeviceCheckTask to the handler. That task either connects at once or requests
 * permission, and permissionReceiver connects after a grant. connectDevice records each reader and
 * its thread in two maps guarded by lock, and a reader whose loop ends removes its own entries.
 * stop() unregisters the receivers, drops pending checks, stops the readers it finds and joins
 * their threads.
 */
package app.usb.input;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.InputDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Logger;

public class UsbDeviceManager extends InputManager {

    /**
     * Set by stop(); read loops check it before each transfer.
     */
    public boolean stopped = false;
    /**
     * An entry here marks a device as connected, and closeDevice checks for it before doing
     * anything.
     */
    public final Map<UsbDevice, Thread> deviceThreads = new HashMap<>();
    public final Map<UsbDevice, UsbDeviceReader> deviceReaders = new HashMap<>();
    public final Object lock = new Object();

    /**
     * On attach, the device is handed to a delayed check. On detach, any pending check for it is
     * cancelled (messages are keyed by hashCode) and its reader is stopped if one is recorded.
     */
    public final BroadcastReceiver attachReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            String action = intent.getAction();
            if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                Logger.info("usb manger, attached:" + device.toString());
                scheduleDeviceCheck(device);
            } else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                Logger.info("usb manger, detached:" + device.toString());
                handler.removeMessages(device.hashCode());
                closeDevice(device);
            }
        }
    };

    /**
     * Receives the result of requestDevicePermission. Only a grant leads to a connection; a denial
     * is only logged, and nothing here schedules another check for that device.
     */
    public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (USB_PERMISSION.equals(action)) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    Logger.info("usb manger, permission ok for device:" + usbDevice.toString());
                    connectDevice(usbDevice);
                } else {
                    Logger.info("usb manger, permission denied for device:" + usbDevice.toString());
                }
            }
        }
    };


    /**
     * Runs the delayed DeviceCheckTask messages. The constructor binds it to the calling thread's
     * Looper, so that thread needs one and the checks run on it.
     */
    public final Handler handler;

    public UsbDeviceManager(Context context) {
        super(context);
        handler = new Handler(Looper.myLooper());
    }

    @Override
    public void start() {
        Logger.debug("usb manager start function enter");
        // 注册监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        IntentFilter permissionFilter = new IntentFilter(UsbDeviceManager.USB_PERMISSION);
        // A receiver of broadcasts other than the system's must say whether other apps may send
        // to it (a flag from Android 13, required from 14); these come from the system and this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(attachReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(permissionReceiver, permissionFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(attachReceiver, filter);
            context.registerReceiver(permissionReceiver, permissionFilter);
        }

        // 检查是否有可用设备
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Devices already attached when start() runs get the same delayed check as newly attached
        // ones.
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (UsbDevice device : deviceList.values()) {
            scheduleDeviceCheck(device);
        }
        Logger.debug("usb manager start function exit");
    }

    @Override
    public void stop() {
        Logger.debug("usb manager stop function enter");
        try {
            context.unregisterReceiver(attachReceiver);
            context.unregisterReceiver(permissionReceiver);
        } catch (Exception e) {
            Logger.debug("usb manager unregister receiver error:" + e.getMessage());
        }
        stopped = true;
        // Passing null removes every queued message and callback, so no DeviceCheckTask queued
        // before this point can connect a device afterwards.
        handler.removeCallbacksAndMessages(null);
        try {
            // Readers remove themselves from the maps under lock as they end, so the maps are
            // copied under lock before they are walked; stop() clears them after joining.
            List<UsbDevice> devices;
            List<Thread> threads;
            synchronized (lock) {
                devices = new ArrayList<>(deviceThreads.keySet());
                threads = new ArrayList<>(deviceThreads.values());
            }
            for (UsbDevice device : devices) {
                closeDevice(device);
            }
            for (Thread t : threads) {
                // join blocks until each reader's run() returns, so stop() does not finish while a
                // recorded reader can still call the listener.
                t.join();
            }
            synchronized (lock) {
                deviceReaders.clear();
                deviceThreads.clear();
            }
        } catch (InterruptedException e) {
            // An interrupt skips any remaining joins and the map clearing above.
            e.printStackTrace();
        }
        Logger.debug("usb manager stop function exit");
    }

    // 关闭 device
    public final void closeDevice(UsbDevice device) {
        Logger.debug("usb manager close device enter:" + device);
        // Only asks the reader to stop; the map entries stay until the reader's loop ends and
        // removes them. A device with no thread entry, never connected or already finished, is
        // ignored.
        if (!deviceThreads.containsKey(device)) {
            Logger.debug("usb manager close device, not contain this device:" + device);
            return;
        }
        UsbDeviceReader reader = deviceReaders.get(device);
        if (reader != null) {
            reader.stopReading();
        }
        Logger.debug("usb manager close device exit");
    }

    // 连接&监听 device
    public final void connectDevice(UsbDevice device) {
        Logger.info("usb manager connect device function enter, name:" + device);
        // Reader and thread are recorded under lock before the thread starts, so a reader that
        // ends at once still finds its own entries to remove.
        synchronized (lock) {
            UsbDeviceReader deviceReader = new UsbDeviceReader(device);
            Thread t = new Thread(deviceReader);
            deviceThreads.put(device, t);
            deviceReaders.put(device, deviceReader);
            t.start();
        }
        Logger.info("usb manager connect device function exit, name:" + device);
    }

    public final void scheduleDeviceCheck(final UsbDevice device) {
        // Message.obtain with a Runnable makes the handler run the task itself. what is set to the
        // device's hashCode so this method and the detach path can find the message.
        Message m = Message.obtain(handler, new DeviceCheckTask(device));
        m.what = device.hashCode();
        // Any check already pending for this device is dropped first. Repeated attach events
        // within the delay therefore collapse into one check, one second after the last.
        handler.removeMessages(device.hashCode());
        handler.sendMessageDelayed(m, 1000);
    }

    private static final String USB_PERMISSION = "com.android.example.USB_PERMISSION";

    // 请求这个设备的权限
    public final void requestDevicePermission(UsbDevice device) {
        // setPackage makes the broadcast explicit to this app, so permissionReceiver, registered
        // as not exported, can receive it.
        Intent it = new Intent(USB_PERMISSION).setPackage(context.getPackageName());
        // Request code 0; the grant result comes back through permissionReceiver. From Android 12
        // the intent must be mutable, for the system adds the device and the grant to it.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, it, flags);
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        usbManager.requestPermission(device, pendingIntent);
    }

    // 核对input设备
    public final boolean matchesSourceMask(int deviceSources, int sourceMask) {
        // Compares hex digit counts before the bit test. Example: sources 0x2002 with mask 0x2000
        // gives 4 digits against 4, and 0x2002 & 0x2000 == 0x2000, so true. Sources 0x1002 with
        // mask 0x20000 gives 4 digits against 5, so false.
        String sourcesHex = Integer.toHexString(deviceSources);
        String maskHex = Integer.toHexString(sourceMask);
        if (sourcesHex.length() < maskHex.length()) {
            return false;
        }
        return (deviceSources & sourceMask) == sourceMask;
    }

    /**
     * Reads one device's reports on its own thread. connection and usbInterface are opened and
     * closed under this reader's monitor, which stopReading shares, so a close from another thread
     * cannot interleave with opening.
     */
    public class UsbDeviceReader implements Runnable {

        /**
         * Set from another thread by stopReading and checked by the loop before each transfer.
         */
        public boolean stopRequested = false;
        public final UsbDevice device;
        public UsbDeviceConnection connection;
        public UsbInterface usbInterface;

        public UsbDeviceReader(UsbDevice device) {
            this.device = device;
        }

        public final void readInputLoop() {
            // Uses only interface 0 and its endpoint 0. A device with no interface or no endpoint,
            // or one that cannot be opened, makes the method return without reading.
            if (device.getInterfaceCount() == 0) {
                Logger.debug("usb manager empty interface");
                return;

            }
            // 监听可用接口
            UsbEndpoint endpoint;
            synchronized (this) {
                usbInterface = device.getInterface(0);
                if (usbInterface.getEndpointCount() == 0) {
                    Logger.debug("usb manager empty endpoint");
                    return;
                }
                endpoint = usbInterface.getEndpoint(0);
                UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                connection = usbManager.openDevice(device);
                if (connection == null) {
                    // 无法打开设备
                    Logger.debug("usb manager open device failure, device name:" + device.getDeviceName());
                    return;
                }
            }
            // Passing true lets the claim detach a kernel driver already bound to the interface.
            connection.claimInterface(usbInterface, true);

            // A buffer of the endpoint's maximum packet size holds one whole report per transfer.
            byte buf[] = new byte[endpoint.getMaxPacketSize()];
            int ret = 0;

            // Maps report button bits to the codes sent to the listener: 0x01 to 1, 0x02 to 3,
            // 0x04 to 2. A byte with several bits set, such as 0x03, has no entry.
            Map<Integer, Byte> keyValMap = new HashMap<Integer, Byte>() {{
                put(0x01, (byte) 1);
                put(0x02, (byte) 3);
                put(0x04, (byte) 2);
            }};
            // Code of the button last sent as down, or 0 when none; a later report with the button
            // cleared uses it to send the matching up event.
            byte lastKey = 0;
            // A timeout of 0 makes bulkTransfer wait without limit, so the stop flags are seen
            // only after a transfer returns. A negative result ends the loop.
            while (!stopped && !stopRequested && (ret = connection.bulkTransfer(endpoint, buf, buf.length, 0)) >= 0) {
                if (ret == 0) {
                    continue;
                }
                // Reports that arrive while no listener is set are dropped, and lastKey is not
                // updated from them.
                if (listener == null) {
                    continue;
                }
                // Only 4-byte reports are decoded: byte 0 holds button bits, bytes 1 and 2 signed
                // x and y deltas, byte 3 a further code. Reports of other lengths are ignored.
                if (ret == 4) {
                    // mouse
                    byte key = buf[0];
                    byte x = buf[1];
                    byte y = buf[2];
                    byte charCode = buf[3];
                    boolean movment = (x != 0) || (y != 0);
                    // With motion, a button change is handled in the same report. Example: with
                    // lastKey 0, report {0x02, 5, 0, 0} sends move (5, 0) then down with code 3; a
                    // later {0x00, 1, 1, 0} sends move (1, 1) then up with code 3.
                    if (movment) {
                        listener.onMouseMove(x, y);
                        if (lastKey != 0 && key == 0) {
                            Logger.debug("usb manager patch on key up, button:" + lastKey);
                            listener.onKeyEvent(false, lastKey);
                            lastKey = 0;
                        } else if (key != 0 && lastKey == 0 && keyValMap.containsKey((int) key)) {
                            lastKey = keyValMap.get((int) key);
                            Logger.debug("usb manager on key down, button:" + lastKey);
                            listener.onKeyEvent(true, lastKey);
                        }
                    } else if (key != 0) {
                        if (keyValMap.containsKey((int) key)) {
                            lastKey = keyValMap.get((int) key);
                        } else {
                            lastKey = 0;
                        }
                        Logger.debug("usb manager on key down, button:" + lastKey);
                        listener.onKeyEvent(true, lastKey);
                    } else {
                        if (charCode != 0) {
                            if (charCode != 1) {
                                charCode = -1;
                            }
                            listener.onCharInput((char) charCode);
                        } else if (lastKey != 0) {
                            Logger.debug("usb manager on key up, button:" + lastKey);
                            listener.onKeyEvent(false, lastKey);
                            lastKey = 0;
                        }
                    }
                }
            }
            // ret is negative only when a transfer failed. A stop flag ends the loop without
            // reassigning ret, so it keeps the last read length.
            if (ret < 0) {
                Logger.debug("usb manager read error, ret:" + ret + ", device name:" + device.getDeviceName());
            }
            // Done under the reader's monitor so it cannot run at the same time as the close in
            // stopReading.
            synchronized (this) {
                connection.releaseInterface(usbInterface);
                connection.close();
            }
            // Once its own entries are removed, closeDevice treats the device as disconnected.
            synchronized (lock) {
                deviceReaders.remove(device);
                deviceThreads.remove(device);
            }
        }

        // 关闭input设备
        public void stopReading() {
            // The loop sees this flag at its next check. The close below runs under the reader's
            // monitor, so it cannot overlap the open or the release in readInputLoop.
            stopRequested = true;
            try {
                synchronized (this) {
                    // If the device is not open yet, only the flag is set, and the loop exits at
                    // its first check.
                    if (connection != null) {
                        connection.releaseInterface(usbInterface);
                        connection.close();
                    }
                }
            } catch (Exception e) {
                Logger.debug("usb manger usb thread, stop error:" + e.getMessage());
            }
        }

        @Override
        public void run() {
            Logger.info("usb manager read thread enter, name:" + device.getDeviceName() + ", thread name:" + Thread.currentThread());
            try {
                readInputLoop();
            } catch (Exception e) {
                // Any exception from reading ends the thread with a log line instead of
                // propagating.
                Logger.debug("usb manager connect and read data exception, content:" + e.getMessage());
            }
            Logger.info("usb manager read thread exit, name:" + device.getDeviceName());
        }
    }


    // 定时检查input device
    public class DeviceCheckTask implements Runnable {

        public final UsbDevice device;

        public DeviceCheckTask(UsbDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            Logger.info("usb manager check function enter");
            boolean foundDevice = false;
            boolean foundMouse = false;
            int[] deviceIds = InputDevice.getDeviceIds();
            for (int deviceId : deviceIds) {
                InputDevice dev = InputDevice.getDevice(deviceId);
                if (dev == null) {
                    continue;
                }
                if (dev.getVendorId() != device.getVendorId() || dev.getProductId() != device.getProductId()) {
                    continue;
                }
                Logger.info("usb manager check device, match input device:" + dev);
                foundDevice = true;
                // Sources that contain all bits of 8192 (0x2000) or of 131072 (0x20000) count as a
                // mouse; any other matched device is left alone.
                if (matchesSourceMask(dev.getSources(), 8192)
                        || matchesSourceMask(dev.getSources(), 131072)) {
                    foundMouse = true;
                }
                break;
            }
            if (!foundDevice) {
                // 需要时间发现 device
                Logger.info("usb manager check device, device not contain, check again later");
                Message m = Message.obtain(handler, new DeviceCheckTask(device));
                m.what = device.hashCode();
                handler.removeMessages(device.hashCode());
                handler.sendMessageDelayed(m, 1000);
                return;
            }
            if (!foundMouse) {
                Logger.info("usb manager check device, not a mouse, abort");
                return;
            }
            if (context == null) {
                return;
            }

            // 请求权限
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            // With permission already held the reader starts at once. Otherwise the grant arrives
            // later through permissionReceiver, which then connects.
            if (usbManager.hasPermission(device)) {
                Logger.info("usb manager check device, connect device");
                connectDevice(device);
            } else {
                Logger.info("usb manager check device, request usb permission");
                requestDevicePermission(device);
            }
            Logger.info("usb manager check function exit");
        }
    }
}
