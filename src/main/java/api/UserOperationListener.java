/*
 * A single-method listener for idle time, passed the running count.
 */
package api;

/** Told each check period that passes with no input; the count grows while none comes. */
public interface UserOperationListener {
    void onNoUserOperation(long count);
}
