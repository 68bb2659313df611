/*
 * Passed with a pressed flag to PlayerListener.onKeyboardEvent.
 */
package api;

/** The remote keyboard that the host asks for: the common one or the number pad. */
public enum KeyboardKeyType {
    COMMON,
    NUMBER
}
