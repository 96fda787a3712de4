/*
 * Passes activity foreground changes on to the Adjust SDK. Every resume calls Adjust.onResume and
 * every pause calls Adjust.onPause, and all other lifecycle events are ignored.
 */
package app.binding

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
    override fun onActivityStarted(activity: Activity) {}
    /**
     * Runs for every activity, so moving between activities pauses the old one and then resumes
     * the new one.
     */
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
    }
}
