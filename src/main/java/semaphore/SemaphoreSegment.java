/*
 * A linked segment whose slots live in an AtomicReferenceArray of SEGMENT_SIZE entries, the same
 * count getSize reports to the base class.
 */
package semaphore;

import coroutines.CoroutineContext;
import segments.LinkedSegment;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends LinkedSegment<SemaphoreSegment> {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int getSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int index, CoroutineContext coroutineContext) {
        // The slot is marked CANCELLED before onSlotCleaned runs, and the atomic set makes that
        // mark visible to other threads first.
        this.slots.set(index, SemaphoreConstants.CANCELLED);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
