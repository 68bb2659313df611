/*
 * TouchPointer honours it only while the operation mode is COMMOMN.
 */
package input;

/** RELATIVE: the screen is a touchpad that moves the remote cursor; ABSOLUTE: a touch is a click where it lands. */
public enum MouseMode {
    RELATIVE,
    ABSOLUTE
}
