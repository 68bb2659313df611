/*
 * Exposes the suspension marker that suspending calls return.
 */
package coroutines.intrinsics;

public class CoroutineIntrinsics extends CoroutineSupport{
    public static final Object getCoroutineSuspended() {
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
