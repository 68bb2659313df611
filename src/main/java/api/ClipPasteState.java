/*
 * getState maps codes by ordinal, 0 PASTING to 3 CANCELLED, so reordering the constants changes
 * what each code means.
 */
package api;

/** The state of a paste, by the code that the native player reports. */
public enum ClipPasteState {
    PASTING,
    SUCCESS,
    FAILED,
    CANCELLED;

    /** A code outside the states gives FAILED. */
    public static ClipPasteState getState(int code) {
        return code >= 0 && code < values().length ? values()[code] : FAILED;
    }
}
