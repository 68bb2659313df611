package sync.mutex;

import kotlin.Unit;

import coroutines.Continuation;

/**
 * Mutual exclusion lock for coroutines.
 */
public interface Mutex {

    /**
     * Locks the mutex for the given owner; may suspend through the given continuation.
     *
     * @param owner - the lock owner.
     * @param c - {@link Continuation} receiving a {@link Unit}.
     * @return the result of the call, or the suspension marker if the caller was suspended.
     */
    Object lock(Object owner, Continuation<? super Unit> c);

    /**
     * Takes no continuation, so unlike lock it cannot suspend the caller.
     */
    void unlock(Object owner);
}
