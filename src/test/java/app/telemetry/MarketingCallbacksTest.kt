/*
 * Checks the marketing SDK wiring that MyApp's start performs, under Robolectric with MyApp as the
 * application. The test waits for the wiring, then checks that one PushEventHandler instance fills
 * all five callback slots and that exactly two notification channels exist. It then calls two
 * handlers directly and reads the captured lines from FileLoggingTree.
 */
package app.telemetry

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.imageloading.FileLoggingTree
import com.emarsys.Emarsys
import com.lorsaria.amped.core.MyApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A4: MyApp's start sets up the marketing SDK with its two notification channels and one handler for
 * push, silent, in-app, geofence and event-action callbacks; the handler logs each event but the raw
 * push payload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class MarketingCallbacksTest {

    @Test fun theStartRegistersOneHandlerThatLogsTheCallbacks() {
        val app: MyApp = ApplicationProvider.getApplicationContext()
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 s; the event-action handler being set is taken as the sign
        // that the start has registered the handlers.
        while (Emarsys.onEventAction.eventHandler == null && System.currentTimeMillis() < end) Thread.sleep(20)

        val handler = Emarsys.push.notificationEventHandler
        assertTrue(handler is PushEventHandler)
        listOf(Emarsys.push.silentMessageEventHandler, Emarsys.inApp.eventHandler, Emarsys.geofence.eventHandler, Emarsys.onEventAction.eventHandler)
            .forEach { assertTrue(it === handler) }
        val channels = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notificationChannels
        assertEquals(setOf("gibson_news", "gibson_messages"), channels.map { it.id }.toSet())

        // Cleared first so the checks below see only lines from these two calls.
        FileLoggingTree.logLines.clear()
        Emarsys.geofence.eventHandler!!.handleEvent(app, "geofence:enter", JSONObject().put("id", "store-1"))
        Emarsys.push.notificationEventHandler!!.handleEvent(app, "push:payload", JSONObject().put("title", "Hi"))
        val logged = FileLoggingTree.logLines.toList()
        assertTrue(logged.toString(), logged.any { it.contains("handleEvent: geofence:enter {\"id\":\"store-1\"}") })
        assertTrue(logged.toString(), logged.none { it.contains("push:payload") })
    }
}
