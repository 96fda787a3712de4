/*
 * Keeps a weak reference to an Activity, either set directly by setActivity or, once it is empty,
 * looked up by reflection over ActivityThread's activity records and cached for later calls.
 */
package app.activity

import android.app.Activity
import java.lang.ref.WeakReference

class CurrentActivityHolder {

    // Weakly held reference to the current activity
    var activityRef: WeakReference<Activity> = WeakReference(null)

    fun getCurrentActivity(): Activity? {
        if (activityRef.get() == null) {
            // Look up a non-paused activity through ActivityThread via reflection
            var activity: Activity? = null
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
                val activitiesField = activityThreadClass.getDeclaredField("mActivities")
                activitiesField.isAccessible = true
                val activities = activitiesField.get(activityThread) as Map<Any, Any>?

                for (activityRecord in (activities ?: emptyMap()).values) {
                    val activityRecordClass: Class<*> = activityRecord.javaClass
                    val pausedField = activityRecordClass.getDeclaredField("paused")
                    pausedField.isAccessible = true
                    // Each non-paused record overwrites the previous one, so when several records
                    // are not paused, the last one in map iteration order wins.
                    if (!pausedField.getBoolean(activityRecord)) {
                        val activityField = activityRecordClass.getDeclaredField("activity")
                        activityField.isAccessible = true
                        activity = activityField.get(activityRecord) as Activity?
                    }
                }
            } catch (e: Exception) {
                // Reflection failures keep whatever activity was found so far
            }

            // The result is stored even when null, so a failed lookup runs again on the next call.
            activityRef = WeakReference(activity)
        }
        return activityRef.get()
    }

    /**
     * Passing null makes the next getCurrentActivity call fall back to the reflective lookup.
     */
    fun setActivity(activity: Activity?) {
        activityRef = WeakReference(activity)
    }
}
