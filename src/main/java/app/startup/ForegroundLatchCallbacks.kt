/*
 * Counts a latch down on activity lifecycle events so that a waiting thread can proceed once an
 * activity appears. Only creation and resumption count; every other callback does nothing.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CountDownLatch

/**
 * A callback that counts down a latch each time an activity is created or resumed.
 *
 * @param readyLatch The latch to count down when the applicable callbacks are received
 */
class ForegroundLatchCallbacks(
    private val readyLatch: CountDownLatch
) : Application.ActivityLifecycleCallbacks
{
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // One activity that is created and then resumed counts down twice, so a latch built with
        // count 2 opens after a single launch.
        readyLatch.countDown()
    }

    override fun onActivityResumed(activity: Activity) {
        readyLatch.countDown()
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
