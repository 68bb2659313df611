/*
 * Receives mouse deltas, key up and down events and character codes from an input source.
 */
package app.usb.input;

public interface InputListener {

    void onMouseMove(short x, short y);
    void onKeyEvent(boolean down, byte code);
    void onCharInput(char code);

}
