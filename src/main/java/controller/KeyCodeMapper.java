/*
 * Translates Android key events into the scan codes sent for keys, and returns 0 for keys it does
 * not map. Letters, main-row digits 1-9 and F1-F12 are computed from runs of consecutive Android
 * key codes. Keypad digits go through KEY_CODE_MAP and count only while NumLock is on. All other
 * keys come from a fixed switch. isBackOrVolumeKey separately picks out the back and volume keys.
 */
package controller;

import android.view.KeyEvent;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class KeyCodeMapper {

    // Numpad 1-9 key codes; the scan code is the value plus 22.
    public static final Map<Integer, Integer> KEY_CODE_MAP = new HashMap<Integer, Integer>() {
        {
            put(145, 8);
            put(146, 9);
            put(147, 10);
            put(148, 11);
            put(149, 12);
            put(150, 13);
            put(151, 14);
            put(152, 15);
            put(153, 16);
        }
    };

    // Maps an Android key event to a HID keyboard usage code, or 0 if unmapped.
    public static int toScanCode(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int scanCode = 0;
        // KEYCODE_A is 29, so A gives 29 - 25 = 4 and Z (54) gives 29.
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            scanCode = keyCode - (KeyEvent.KEYCODE_A - 4);
        } else if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9) {
            scanCode = (keyCode - (KeyEvent.KEYCODE_1 - 30));
        } else if (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) {
            // F1 (131) gives 58 and F12 (142) gives 69.
            scanCode = (keyCode - (KeyEvent.KEYCODE_F1) + 58);
        } else if (keyCode >= KeyEvent.KEYCODE_NUMPAD_1 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            // With NumLock off, these keys keep 0. With it on, NUMPAD_1 (145) maps to 8 and gives
            // 30, the same as the main-row 1.
            if (event.isNumLockOn()) {
                scanCode = getMappedScanCode(keyCode) + 22;
                // Every keypad digit mapping is logged at info level under the "GamePlayActivity"
                // tag.
                LogUtils.i("GamePlayActivity", "scanCode--->" + scanCode);
            }
        } else {
            switch (keyCode) {
                // 39 is one past the 38 given to 9, which keeps the digit codes in order.
                case KeyEvent.KEYCODE_0:
                    scanCode = 39;
                    break;

                case KeyEvent.KEYCODE_NUMPAD_0:
                    // Like keypad 1-9, keypad 0 maps only with NumLock on, and then to the
                    // main-row 0's 39.
                    if (event.isNumLockOn()) {
                        scanCode = 39;
                    }
                    break;

                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    // The keypad Enter sends 88 and the main Enter 40, so the target tells them
                    // apart.
                    scanCode = 88;
                    break;

                case KeyEvent.KEYCODE_PAGE_UP:
                    scanCode = 75;
                    break;

                case KeyEvent.KEYCODE_PAGE_DOWN:
                    scanCode = 78;
                    break;

                case KeyEvent.KEYCODE_NUM_LOCK:
                    scanCode = 83;
                    break;

                // These four arrow codes are the ones BottomKeyBar assigns to its left and right
                // keys and ComposeKeyPanel draws as arrow icons.
                case KeyEvent.KEYCODE_DPAD_UP:
                    scanCode = 82;
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    scanCode = 81;
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    scanCode = 80;
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    scanCode = 79;
                    break;

                case KeyEvent.KEYCODE_COMMA:
                    scanCode = 54;
                    break;

                case KeyEvent.KEYCODE_PERIOD:
                    scanCode = 55;
                    break;

                // The left and right variant of each modifier get distinct codes: Ctrl 224/228,
                // Shift 225/229, Alt 226/230.
                case KeyEvent.KEYCODE_ALT_LEFT:
                    scanCode = 226;
                    break;

                case KeyEvent.KEYCODE_ALT_RIGHT:
                    scanCode = 230;
                    break;

                case KeyEvent.KEYCODE_SHIFT_LEFT:
                    scanCode = 225;
                    break;

                case KeyEvent.KEYCODE_SHIFT_RIGHT:
                    scanCode = 229;
                    break;

                case KeyEvent.KEYCODE_TAB:
                    scanCode = 43;
                    break;

                case KeyEvent.KEYCODE_SPACE:
                    scanCode = 44;
                    break;

                case KeyEvent.KEYCODE_ENTER:
                    scanCode = 40;
                    break;

                case KeyEvent.KEYCODE_DEL:
                    scanCode = 42;
                    break;

                case KeyEvent.KEYCODE_GRAVE:
                    scanCode = 53;
                    break;

                case KeyEvent.KEYCODE_MINUS:
                    scanCode = 45;
                    break;

                case KeyEvent.KEYCODE_EQUALS:
                    scanCode = 46;
                    break;

                case KeyEvent.KEYCODE_LEFT_BRACKET:
                    scanCode = 47;
                    break;

                case KeyEvent.KEYCODE_RIGHT_BRACKET:
                    scanCode = 48;
                    break;

                case KeyEvent.KEYCODE_BACKSLASH:
                    scanCode = 49;
                    break;

                case KeyEvent.KEYCODE_SEMICOLON:
                    scanCode = 51;
                    break;

                case KeyEvent.KEYCODE_APOSTROPHE:
                    scanCode = 52;
                    break;

                case KeyEvent.KEYCODE_SLASH:
                    scanCode = 56;
                    break;

                case KeyEvent.KEYCODE_AT:
                    scanCode = 206;
                    break;

                case KeyEvent.KEYCODE_ESCAPE:
                    scanCode = 41;
                    break;

                case KeyEvent.KEYCODE_FORWARD_DEL:
                    scanCode = 76;
                    break;

                case KeyEvent.KEYCODE_CTRL_LEFT:
                    scanCode = 224;
                    break;

                case KeyEvent.KEYCODE_CTRL_RIGHT:
                    scanCode = 228;
                    break;

                case KeyEvent.KEYCODE_CAPS_LOCK:
                    scanCode = 57;
                    break;

                case KeyEvent.KEYCODE_SCROLL_LOCK:
                    scanCode = 71;
                    break;

                case KeyEvent.KEYCODE_BREAK:
                    scanCode = 72;
                    break;

                case KeyEvent.KEYCODE_MOVE_HOME:
                    scanCode = 74;
                    break;

                case KeyEvent.KEYCODE_MOVE_END:
                    scanCode = 77;
                    break;

                case KeyEvent.KEYCODE_INSERT:
                    scanCode = 73;
                    break;

                case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
                    scanCode = 84;
                    break;

                case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
                    scanCode = 85;
                    break;

                case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                    scanCode = 86;
                    break;

                case KeyEvent.KEYCODE_NUMPAD_ADD:
                    scanCode = 87;
                    break;

                // Shares 55 with KEYCODE_PERIOD, so the two keys send the same code.
                case KeyEvent.KEYCODE_NUMPAD_DOT:
                    scanCode = 55;
                    break;

                // Any key not listed keeps the initial 0.
                default:
                    break;
            }
        }

        return scanCode;
    }

    /**
     * Returns the table value for keypad 1-9 and 0 for any other code. toScanCode calls it only
     * inside that range.
     */
    public static int getMappedScanCode(int keyCode) {
        if (KEY_CODE_MAP.containsKey(keyCode)) {
            return KEY_CODE_MAP.get(keyCode);
        }
        return 0;
    }

    /**
     * True only for the back, volume down and volume up keys. toScanCode gives 0 for all three,
     * because they are not in its switch.
     */
    public static boolean isBackOrVolumeKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP;
    }
}
