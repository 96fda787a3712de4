/*
 * Sentinel markers and tuning numbers for semaphore segments. Both numbers are read once, at class
 * load, from kotlinx.coroutines system properties, with defaults of 100 and 16.
 */
package semaphore;

import app.render.CoroutineLauncher;

import segments.Marker;

public final class SemaphoreConstants {
    // Semaphore segment states
    public static final Marker PERMIT = new Marker("PERMIT", 0);
    public static final Marker TAKEN = new Marker("TAKEN", 0);
    public static final Marker BROKEN = new Marker("BROKEN", 0);
    public static final Marker CANCELLED = new Marker("CANCELLED", 0);
    public static final int MAX_SPIN_CYCLES = CoroutineLauncher.readIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    /**
     * SemaphoreSegment uses this one value for both its slot array length and getSize, which keeps
     * the two equal.
     */
    public static final int SEGMENT_SIZE = CoroutineLauncher.readIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);

}
