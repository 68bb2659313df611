/*
 * Runs the USB mouse path without hardware: a shadow of UsbDeviceConnection hands out queued byte
 * reports, a built UsbDevice describes a HID mouse, and the service's binder is registered so
 * UsbHostInputManager binds to a real UsbService. A permission broadcast then hands the device
 * over, and the client's listener must receive the decoded move and button press in order.
 * Stopping the client and destroying the service must leave no device threads behind.
 */
package app.usb.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.calnelor.yokaplayer.usb.UsbService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** USB mouse pass-through: a mouse's report read by UsbService reaches a client of the service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbInputTest.MouseConnection.class)
public class UsbInputTest {
    /** The mouse's end of the connection: bulkTransfer reads its queued reports, then ends (-1). */
    @Implements(UsbDeviceConnection.class)
    public static class MouseConnection extends ShadowUsbDeviceConnection {
        /**
         * Static so the test body can queue reports for whichever connection the service opens;
         * being static, it is shared by every test in the class.
         */
        static final BlockingQueue<byte[]> reports = new LinkedBlockingQueue<>();

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // poll() never blocks, so once the queue is empty the read returns -1 at once, as a
            // failed transfer would.
            byte[] report = reports.poll();
            if (report == null) return -1;
            // The reports queued here are 4 bytes long, matching the endpoint's packet size of 4
            // given in mouse().
            System.arraycopy(report, 0, buffer, 0, report.length);
            return report.length;
        }
    }

    private static UsbDevice mouse() {
        // Address 0x81 has the IN direction bit set, so this is an interrupt endpoint the host
        // reads from.
        UsbEndpoint endpoint = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 4, 10);
        // HID class with subclass 1 and protocol 2, the standard boot-interface mouse codes, so
        // the device describes itself as a boot mouse.
        UsbInterface hid = new UsbInterface(0, 0, "mouse", UsbConstants.USB_CLASS_HID, 1, 2);
        hid.setEndpoints(new Parcelable[]{endpoint});
        UsbConfiguration configuration = new UsbConfiguration(1, "mouse", 0, 50);
        configuration.setInterfaces(new Parcelable[]{hid});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x046d, 0xc077, 0, 0, 0, "maker", "mouse", "1.0",
                new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    public String getSerial(String packageName) { return "1"; }
                });
    }

    @Test
    public void aMouseReportBecomesAMouseMoveForTheServicesClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsbService service = Robolectric.buildService(UsbService.class).create().get();
        // Registers the created service's binder for UsbService's component, so the client's
        // bindService connects to this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UsbService.class),
                service.onBind(new Intent(app, UsbService.class)));

        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        UsbHostInputManager client = new UsbHostInputManager(app);
        client.setListener(new InputListener() {
            public void onMouseMove(short x, short y) { events.add("move " + x + " " + y); }
            public void onKeyEvent(boolean down, byte code) { events.add("key " + down + " " + code); }
            public void onCharInput(char code) { events.add("char " + (int) code); }
        });
        client.start();
        // Idling delivers the service connection to the client before any device is attached.
        shadowOf(Looper.getMainLooper()).idle();

        UsbDevice device = mouse();
        // The second argument true gives the app permission for the device in the shadow
        // UsbManager.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        // Button bits, then signed x and y, then the wheel.
        MouseConnection.reports.add(new byte[]{0, 5, -3, 0});
        // Traced through the listener: the first report, no buttons with x 5 and y -3, must give
        // "move 5 -3"; this one, with button bit 1 set, must give "key true 1".
        MouseConnection.reports.add(new byte[]{1, 0, 0, 0});
        // The user grants the app the device, as the system's permission dialog answers.
        app.sendBroadcast(new Intent("com.android.example.USB_PERMISSION").setPackage(app.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // Idling runs the broadcast's receiver on the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        // The reports are read on another thread, so the events are awaited with a timeout instead
        // of being checked at once.
        assertEquals("move 5 -3", events.poll(10, TimeUnit.SECONDS));
        assertEquals("key true 1", events.poll(10, TimeUnit.SECONDS));
        client.stop();
        service.onDestroy();
        // After stop and onDestroy, no per-device reader thread may remain in the service's device
        // manager.
        assertTrue(service.usbDeviceManager.deviceThreads.isEmpty());
    }
}
