/*
 * Four tracking scopes, from the current activity up to all time.
 */
package app.state;

public enum TrackingScope {
    CURRENT_ACTIVITY,
    FOREGROUND,
    BACKGROUND,
    ALL_TIME
}
