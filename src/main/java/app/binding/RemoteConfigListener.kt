/*
 * Logs the result of a remote config fetch: whether values were updated, the subscription trial
 * days value, the first stored value and all keys. On failure it only logs an error.
 */
package app.binding

import logging.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.lorsaria.amped.core.MyApp

class RemoteConfigListener(private val app: MyApp) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            // The task result is read as a nullable Boolean, so a null result is logged as "null".
            val updated = task.result as Boolean?
            Logger.debug("Config params updated:$updated sub=${app.remoteConfig.getString("subscription_trial_days")} values=${
                app.remoteConfig.all.values.firstOrNull()?.asString()} keys=${
                    MyApp.getInstance().remoteConfig.all.keys}")
        } else {
            Logger.error("Config params failed")
        }
    }
}
