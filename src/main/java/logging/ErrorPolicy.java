/*
 * Two error-handling choices a Logger returns by name or feature.
 */
package logging;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
