/*
 * Callback that BottomKeyBar and RightKeyPanel give their keys through setControllerListener.
 */
package controller;

public interface ShiftStateListener {

    void onShiftChanged(boolean shiftPressed, int keyCode);
}
