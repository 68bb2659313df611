/*
 * Abstraction for running a value-producing task and returning its result, annotated for
 * worker-thread use.
 */
package threading;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerRunner {
    <T> T execute(Producer<T> producer);

    interface Producer<T> {
        T get();
    }
}
