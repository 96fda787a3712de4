/*
 * Holds a shared NO_OWNER marker, and each createOwner call builds a new SemaphoreOwner with
 * false.
 */
package semaphore;

import segments.Marker;

public final class SemaphoreFactory {
    public static final Marker NO_OWNER_MARKER = new Marker("NO_OWNER", 0);

    public static SemaphoreOwner createOwner() {
        return new SemaphoreOwner(false);
    }
}
