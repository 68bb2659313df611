package coroutines.intrinsics;

/**
 * The suspension marker is an enum constant, so it can be compared by identity.
 */
public enum CoroutineState{
    /**
     * Return value indicating that coroutine was suspended
     */
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
