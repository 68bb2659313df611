/*
 * In ADJUST, TouchPointer ignores the mouse mode and sends deltas.
 */
package input;

/** COMMOMN: touches drive the remote mouse; ADJUST: they pan and zoom the picture. */
public enum OperationMode {
    COMMOMN,
    ADJUST
}
