/*
 * Robolectric tests that drive FirebaseNotificationService directly, without any Firebase
 * delivery. The service is built with `buildService(...).create()`, and its callbacks are called
 * with messages made from a Bundle. Shown notifications are read back from the
 * NotificationManager's shadow, including the PendingIntent's saved intent. The token test starts
 * a StandInBackend, points `RetrofitProvider.apiBaseUrl` at it before the service is built, signs
 * in, then polls the account for the uploaded token.
 */
package com.lorsaria.amped.splash

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitProvider
import backend.StandInBackend
import com.google.firebase.messaging.RemoteMessage
import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push (A3) through FirebaseNotificationService: a message with a body shows a notification whose
 * tap opens SplashActivity with the message's link; a data-only message shows nothing; a new token
 * reaches the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read reflects the notifications posted so far.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Before fun firebase() = TestDevice.firebase(context)

    /**
     * The link is always put in the bundle; the notification keys and body only when `body` is
     * non-null, so `message(null, ...)` yields a data-only message.
     */
    private fun message(body: String?, link: String) = RemoteMessage(Bundle().apply {
        putString("from", "sender")
        body?.let { putString("gcm.n.e", "1"); putString("gcm.notification.body", it) }
        putString("android_in_app_link", link)
    })

    @Test fun messageShowsANotificationThatOpensSplashWithItsLink() {
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        service.onMessageReceived(message("New lesson out", "SONG/slide-away"))

        val shown = notifications.single()
        assertEquals("New lesson out", shadowOf(shown).contentText)
        // `savedIntent` is the intent the PendingIntent was created with, so its target and extras
        // can be checked without firing it.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertTrue(shadowOf(shown.contentIntent).isActivityIntent)
        assertEquals("SONG/slide-away", tap.getStringExtra("android_in_app_link"))
    }

    @Test fun dataOnlyMessageShowsNothing() {
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        service.onMessageReceived(message(null, "SONG/slide-away"))
        assertTrue(notifications.isEmpty())
    }

    @Test fun newTokenGoesToTheBackend() {
        val backend = StandInBackend()
        // The API base URL must point at the started backend before the service is built, or the
        // token upload would go elsewhere.
        RetrofitProvider.apiBaseUrl = backend.start()
        try {
            Launch.signIn(backend)
            val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
            service.onNewToken("push-token-1")
            val account = backend.account("player@example.test")!!
            val end = System.currentTimeMillis() + 5000
            // The upload finishes off the test thread, so this polls for up to 5 s of wall-clock
            // time until the account holds a token.
            while (account.pushToken == null && System.currentTimeMillis() < end) Thread.sleep(20)
            assertEquals("push-token-1", account.pushToken)
        } finally {
            // The backend is stopped even when an assertion fails, so no server outlives the test.
            backend.stop()
        }
    }
}
