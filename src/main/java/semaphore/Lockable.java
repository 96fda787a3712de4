/*
 * A lock contract: query the state, acquire for an owner object with a continuation, release by
 * owner.
 */
package semaphore;

import continuation.ContinuationImpl;

public interface Lockable {
    boolean isLocked();

    Object lock(Object obj, ContinuationImpl continuation);

    void unlock(Object obj);
}
