/*
 * Logs the result of a topic subscription task, at debug level with its result on success and as
 * an error line otherwise.
 */
package app.binding

import logging.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TopicSubscribeListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful)
            Logger.debug("FCM onCreate: subscribeToTopic ${task.result}")
        else
            Logger.error("FCM onCreate: subscribeToTopic failed")
    }
}
