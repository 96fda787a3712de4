package com.lorsaria.amped.core

import androidx.test.core.app.ApplicationProvider
import app.imageloading.ChordTable
import app.imageloading.FileLoggingTree
import app.media.HeadsetStateTracker
import app.media.RouteMonitor
import android.os.Looper
import app.telemetry.AnalyticsTracker
import binding.ScreenStateHandler
import chords.ChordType
import chords.StrumDirection
import com.lorsaria.amped.gamemodels.datamodel.Chord
import com.downloader.PRDownloader
import com.jaredrummler.android.device.DeviceName
import com.lorsaria.amped.audioengine.NativeAudioEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.session.UserSession
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import startup.StartupFlags
import timber.log.Timber

/**
 * MyApp.onCreate runs under Robolectric with the served Firebase/Adjust libraries and the
 * stand-ins for the native engine, Emarsys and PRDownloader, without network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class MyAppTest {

    private val app: MyApp = ApplicationProvider.getApplicationContext()

    @Test
    fun onCreateStartsTheProcessWithTheStandIns() {
        assertSame(app, MyApp.instance)
        assertTrue(NativeAudioEngine.isLoaded("LorsariaAudioEngine"))
        assertTrue(PRDownloader.isInitialized)
        assertEquals(false, StartupFlags.ready)

        // Process-wide singletons that screens read.
        assertNotNull(RouteMonitor.instance)
        assertNotNull(HeadsetStateTracker.instance)
        assertNotNull(AnalyticsTracker.analytics)

        // The bundled chord table is parsed once at start.
        assertNotNull(ChordTable.loaded)

        // Remote config has no "disable_logs_saving" offline, so logs are kept and crashes logged.
        assertTrue(Timber.forest().contains(FileLoggingTree.instance))
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is ScreenStateHandler)

        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty(), MyApp.versionName)
    }

    /** The bundled chord table gives open, barre and power chords their fret shapes. */
    @Test
    fun theBundledChordTableShapesTheChords() {
        fun chord(name: String, type: ChordType, inversion: Int) =
            Chord(name, name, 1f, 0f, StrumDirection.DOWN, inversion, 0, type, 0, 0).getFingers().map { it.fret }
        assertEquals(listOf(-1, 3, 2, 0, 1, 0), chord("C", ChordType.OPEN, 0))
        // G on the E shape: the barre at the third fret
        assertEquals(listOf(3, 5, 5, 4, 3, 3), chord("G", ChordType.BARRE, 2))
        // A5 from the low string's fifth fret
        assertEquals(listOf(5, 7, -1, -1, -1, -1), chord("A5", ChordType.POWER, 3))
    }

    @Test
    fun hiddenPlistFlagsMakeTheirContentOptional() {
        app.coreComponentValue.appPrefs.edit()
            .putBoolean("songs_plist_hidden", true)
            .putBoolean("guides_plist_hidden", false)
            .commit()

        app.onCreate()

        assertTrue(MyApp.plistPreferences.hideSongs)
        assertTrue(MyApp.contentFlags.songsOptional)
        assertEquals(false, MyApp.contentFlags.coursesOptional)
    }

    @Test
    fun theStartMakesSureTheStoredSessionRowExists() {
        val stored = runBlocking { withTimeout(5000) { var s = app.syncDataStoreValue.loadSession(); while (s == null) { delay(20); s = app.syncDataStoreValue.loadSession() }; s } }
        assertEquals(UserSession(), stored)
    }

    @Test
    fun noSessionLeavesPerUserKeysShared() {
        assertEquals(false, app.syncDataStoreValue.hasActiveSession())
        assertEquals("", AppPreferences.keySuffix())
    }

    @Test
    fun theStartKeepsTheDeviceNameInItsAsciiForm() {
        // The lookup answers on the main thread once its background query ends.
        val deadline = System.currentTimeMillis() + 10_000
        while (MyApp.appName.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val name = DeviceName.getDeviceInfo(app).name
        assertEquals(name.filter { it.code in 0..127 }, MyApp.appName)
        assertTrue(MyApp.deviceName.isNotEmpty())
    }
}
