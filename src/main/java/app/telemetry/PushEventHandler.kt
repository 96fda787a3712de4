/*
 * Receives push-library callbacks and only logs them. It keeps no state. Its companion registers a
 * high-importance notification channel with the given id, name and description.
 */
package app.telemetry

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.emarsys.core.api.result.CompletionListener
import logging.Logger
import org.json.JSONObject
import com.emarsys.mobileengage.api.event.EventHandler

class PushEventHandler : EventHandler, CompletionListener {
    override fun onCompleted(e: Throwable?) {
        // Logs only when an error is passed; a null completion produces no output.
        e?.let { Logger.debug("onCompleted: " + e.message + " " + e.cause) }
    }

    override fun handleEvent(context: Context, eventName: String, jsonObject: JSONObject?) {
        // Events named "push:payload" are skipped. Every other event is logged with its JSON,
        // which may be null.
        if (!eventName.equals("push:payload")) {
            Logger.debug("handleEvent: $eventName $jsonObject")
        }
    }
    companion object{
        @JvmStatic
        fun createNotificationChannel(
            handler: PushEventHandler,
            context: Application,
            id: String,
            name: String,
            description:String
        ) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
            channel.description = description
            notificationManager.createNotificationChannel(channel)
        }
    }
}
