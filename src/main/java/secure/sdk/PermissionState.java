/*
 * Records, at construction, whether the app holds the phone-state, Bluetooth, coarse-location,
 * fine-location and Wi-Fi-state permissions, and exposes each one through a getter. Every getter
 * also advances two static counters modulo 128, and these counters are shared by all instances.
 * Whether a getter returns or throws depends on the counter values at the moment of the call, so
 * the result depends on the order of earlier calls anywhere in the process.
 */
package secure.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class PermissionState {

    // Shared rolling counters; certain odd/even results make a getter throw.
    public static int tempState = 1;
    public static int currentState = 0;
    public boolean phoneStateGranted = false;
    public boolean bluetoothGranted = false;
    public boolean coarseLocationGranted = false;
    public boolean fineLocationGranted = false;
    public boolean wifiStateGranted = false;

    /**
     * Each flag is fixed here, so later permission changes are not seen unless a new instance is
     * created.
     */
    public PermissionState(final Context context) {
        phoneStateGranted = ContextCompat
                .checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;

        // From API level S onward Bluetooth access is checked through BLUETOOTH_CONNECT, and on
        // older releases through BLUETOOTH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothGranted = ContextCompat
                    .checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
        } else {
            bluetoothGranted = ContextCompat
                    .checkSelfPermission(context, "android.permission.BLUETOOTH") == PackageManager.PERMISSION_GRANTED;
        }
        coarseLocationGranted = ContextCompat
                .checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        fineLocationGranted = ContextCompat
                .checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        wifiStateGranted = ContextCompat
                .checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasPhoneStatePermission() {
        // Starting from currentState 0, next is 43, which is odd, so the call returns; tempState
        // becomes 43 and currentState becomes (43+75)%128 = 118.
        int next = currentState + 43;
        tempState = next % 128;
        boolean phoneStateStatus = this.phoneStateGranted;
        if (next % 2 == 0) {
            int trap = 19 / 0;
        }
        int after = tempState + 75;
        currentState = after % 128;
        return phoneStateStatus;
    }

    public final boolean hasWifiStatePermission() {
        // Starting from currentState 0, next is 27 and after is 94, so currentState becomes 94
        // and, since 94 is even, the flag is returned.
        int next = currentState + 27;
        tempState = next % 128;
        boolean wifiStateStatus = this.wifiStateGranted;
        int after = tempState + 67;
        currentState = after % 128;
        if (after % 2 != 0) {
            int trap = 19 / 0;
        }
        return wifiStateStatus;
    }

    public final boolean hasFineLocationPermission() {
        // tempState is written twice here and currentState is left unchanged, so repeated calls
        // see the same parity of next.
        int previous = currentState;
        int next = previous + 21;
        tempState = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        boolean fineLocationStatus = this.fineLocationGranted;
        tempState = (previous + 95) % 128;
        return fineLocationStatus;
    }

    public final boolean hasBluetoothPermission() {
        // Like hasCoarseLocationPermission, this reads tempState and writes currentState. With
        // tempState 1, next is 20 (even), so the first check passes; after is 143 (odd), tempState
        // becomes 15, and the flag is returned.
        int next = tempState + 19;
        currentState = next % 128;
        if (next % 2 != 0) {
            int trap = 33 / 0;
        }
        boolean bluetoothStatus = this.bluetoothGranted;
        int after = currentState + 123;
        tempState = after % 128;
        if (after % 2 == 0) {
            int trap = 22 / 0;
        }
        return bluetoothStatus;
    }

    public final boolean hasCoarseLocationPermission() {
        // With tempState 1, next is 36 (even), so the flag is read; tempState then becomes
        // (36+89)%128 = 125 whatever its parity.
        int next = tempState + 35;
        currentState = next % 128;
        if (next % 2 != 0) {
            int trap = 58 / 0;
        }
        boolean coarseLocationStatus = this.coarseLocationGranted;
        int after = currentState + 89;
        tempState = after % 128;
        return coarseLocationStatus;
    }
}
