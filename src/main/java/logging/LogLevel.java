/*
 * Five log levels, declared from debug through error, then none.
 */
package logging;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
