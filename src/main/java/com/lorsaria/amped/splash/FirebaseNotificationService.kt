/*
 * Receives push-messaging callbacks, shows a tappable notification for incoming messages, and
 * keeps the server's copy of the push token current. Messages are logged first in handleIntent,
 * then in onMessageReceived, and only those carrying a notification body reach sendNotification,
 * which forwards any in-app link extra to SplashActivity. Token uploads run on a service-owned IO
 * coroutine scope whose SupervisorJob is cancelled in onDestroy, so pending uploads stop with the
 * service.
 */
package com.lorsaria.amped.splash

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import app.network.RetrofitProvider
import app.push2.PushKeyApi
import app.push2.TokenRepository
import app.push2.TokenRequest

class FirebaseNotificationService : FirebaseMessagingService() {

    /**
     * SupervisorJob keeps one failed upload from cancelling other coroutines launched in the same
     * scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Lazy, so the Retrofit client is built only when the first upload runs, after the service has
     * a usable Context.
     */
    private val repository by lazy {
        TokenRepository(RetrofitProvider(this).build().create(PushKeyApi::class.java))
    }

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Logs the notification fields carried in the raw intent extras; the super call then hands the
     * intent on to the base class's usual handling.
     */
    override fun handleIntent(intent: Intent?) {
        val extras = intent?.extras
        if (extras != null) {
            // Log the notification extras.
            Logger.instance.log("FCM handleIntent: channel Id: ${extras.getString("gcm.notification.android_channel_id")}")
            Logger.instance.log("FCM handleIntent: title: ${extras.getString("gcm.notification.title")}")
            Logger.instance.log("FCM handleIntent: body: ${extras.getString("gcm.notification.body")}")
            Logger.instance.log("FCM handleIntent: app link: ${extras.getString("android_in_app_link")}")
        }
        super.handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * A message without a notification body, such as a data-only message, is only logged and shows
     * nothing; the data map goes along so its link entry can reach the tap intent.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Logger.instance.log("FCM onMessageReceived From: ${message.from}, payload data: ${message.data} with size ${message.data.size}")
        for (e in message.data.entries) {
            Logger.instance.log("${e.key} : ${e.value}")
        }

        // Check if message contains a notification payload.
        message.notification?.body?.let { message.data.let { it1 -> sendNotification(it, it1) } }
    }

    /**
     * Stored token and new token are compared first; an identical token skips both the save and
     * the upload. The token is saved before the upload starts, so if the upload fails, the same
     * token arriving again will not start another upload.
     */
    override fun onNewToken(token: String) {
        Logger.instance.log("FCM onNewToken")
        super.onNewToken(token)

        // If the token has changed
        if (token != MyApp.getAppContext().appPreferences.firebaseToken) {
            // Save the new token.
            MyApp.getAppContext().appPreferences.firebaseTokenPrefs?.edit()
                ?.putString("firebase_token", token)?.apply()

            // The upload runs off the main thread, and its failure is only logged and recorded in
            // Crashlytics, never rethrown.
            scope.launch {
                try {
                    Logger.instance.log("FCM send push token")
                    repository.api.registerPushKey(TokenRequest(token))
                } catch (e: Exception) {
                    Logger.instance.warn("setHandleCrashToCrashlytics: $e")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * Create and show a simple notification containing the received message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: String, messageData: Map<String, String>) {
        Logger.instance.log("FCM sendNotification $messageBody")

        // CLEAR_TOP with SINGLE_TOP means a running SplashActivity on top gets onNewIntent instead
        // of a new instance. The link extra is copied only when the data map has that key.
        val intent = Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            messageData["android_in_app_link"]?.let {
                putExtra("android_in_app_link", it)
            }
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by the latest message's. FLAG_IMMUTABLE satisfies the
        // mutability flag that newer Android versions require.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val largeIcon =
            BitmapFactory.decodeResource(MyApp.getAppContext().resources, R.drawable.ic_notification_large)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The same channel id resource names both the builder's channel and the channel created
        // below, so the two must stay in step. Priority 1 is NotificationCompat's high priority
        // and applies to devices older than notification channels.
        val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.amp_channel_id))
            .setSmallIcon(R.drawable.ic_status)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(messageBody)
            .setLargeIcon(largeIcon)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setPriority(1)

        // Creating a channel whose id already exists does not duplicate it, so doing this on every
        // message is harmless.
        val notificationChannel = NotificationChannel(
            getString(R.string.amp_channel_id),
            getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationManager.createNotificationChannel(notificationChannel)
        // Fixed id 0 means each new notification replaces the one before it rather than stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
