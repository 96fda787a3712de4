/*
 * One process-wide CountingIdlingResource, kept in a static field for shared use.
 */
package app.testutil;

import androidx.test.espresso.idling.CountingIdlingResource;

public final class IdlingResources {
    public static final CountingIdlingResource idlingResource = new CountingIdlingResource("GLOBAL");
}
