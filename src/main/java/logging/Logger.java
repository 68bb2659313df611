/*
 * Logging contract: emits tagged, thread-stamped messages and supplies error policies.
 */
package logging;

public interface Logger {
    ErrorPolicy getErrorPolicy(String policyName);
    void log(LogLevel level, String tag, int threadId, String message, String method);
    ErrorPolicy getDefaultErrorPolicy(String feature);
}
