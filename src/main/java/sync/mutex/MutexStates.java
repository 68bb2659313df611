/*
 * Shares singleton state markers for mutexes and builds Mutex instances backed by MutexImpl. The
 * locked and unlocked markers are also each wrapped in an EmptyToken, and each getter returns the
 * same static instance on every call.
 */
package sync.mutex;

import internal.MutexToken;

/**
 * State markers and factory methods for {@link Mutex}.
 */
public final class MutexStates {

    public static final MutexToken locked = new MutexToken("LOCKED");
    public static final MutexToken unlocked = new MutexToken("UNLOCKED");
    public static final MutexToken lockFail = new MutexToken("LOCK_FAIL");
    public static final MutexToken unlockFail = new MutexToken("UNLOCK_FAIL");
    public static final EmptyToken lockedResult = new EmptyToken(locked);
    public static final EmptyToken unlockedResult = new EmptyToken(unlocked);

    public static final MutexToken getLocked() {
        return locked;
    }

    public static final MutexToken getUnlocked() {
        return unlocked;
    }

    public static final MutexToken getUnlockFail() {
        return unlockFail;
    }

    public static final EmptyToken getLockedResult() {
        return lockedResult;
    }

    public static final EmptyToken getUnlockedResult() {
        return unlockedResult;
    }

    // When bit 0 of mask is set, the default value false is used for locked.
    public static Mutex createMutex$default(boolean locked, int mask, Object marker) {
        // For example, mask 1 with locked true still gives an unlocked mutex, because bit 0
        // replaces the passed value, and the marker argument is never read.
        if((mask & 1) != 0) {
            locked = false;
        }

        return createMutex(locked);
    }

    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }

}
