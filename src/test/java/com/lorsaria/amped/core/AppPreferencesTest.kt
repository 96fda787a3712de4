/*
 * Robolectric tests of AppPreferences: that its accessors return one shared instance, the per-user
 * key suffix driven by the static currentUserId, the fetch flags, the stored push token and the
 * debug levels switch. currentUserId is static state shared across tests, so tearDown resets it
 * after each test.
 */
package com.lorsaria.amped.core

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class AppPreferencesTest {

    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val prefs = AppPreferences.getInstance()

    @After
    fun tearDown() {
        // Without this reset, later tests would see the "_42" suffix.
        AppPreferences.currentUserId = ""
    }

    @Test
    fun oneSharedInstanceBehindEveryName() {
        // Each accessor must return the very same object, not an equal copy.
        assertSame(app.coreComponentValue, prefs)
        assertSame(prefs, MyApp.appPreferences())
        assertSame(prefs.appPrefs, prefs.pref)
        assertSame(prefs.appPrefs, prefs.preferences)
    }

    @Test
    fun perUserKeysCarryTheSignedInUser() {
        // An empty id gives an empty suffix, not a lone underscore.
        assertEquals("", AppPreferences.keySuffix())
        assertEquals("", AppPreferences.currentUserId())

        AppPreferences.currentUserId = "42"

        // The suffix is an underscore followed by the id, so "42" gives "_42".
        assertEquals("_42", AppPreferences.keySuffix())
        assertEquals("42levels_unlocked", AppPreferences.currentUserId() + "levels_unlocked")
    }

    @Test
    fun fetchFlagsAreSetByAFreshDatabaseAndClearedByAFetch() {
        val stored = prefs.appPrefs
        // Never set: a loader treats a missing flag as "fetch".
        assertTrue(stored.getBoolean("fetch_songs", true))

        // Reads below use the opposite default, so a flag that was never written cannot pass.
        prefs.setFetchSongs(false)
        prefs.setFetchGuides(false)
        assertEquals(false, stored.getBoolean("fetch_songs", true))
        assertEquals(false, stored.getBoolean("fetch_guides", true))

        prefs.setFetchSongs(true)
        // The call without an argument stores true under fetch_songui.
        prefs.setFetchSongUi()
        prefs.setFetchGuideUi(false)
        assertTrue(stored.getBoolean("fetch_songs", false))
        assertTrue(stored.getBoolean("fetch_songui", false))
        assertEquals(false, stored.getBoolean("fetch_guideui", true))
    }

    @Test
    fun pushTokenIsTheStoredFirebaseToken() {
        // Null until a token is written under firebase_token.
        assertNull(prefs.pushToken)
        // commit writes synchronously, so the getter sees the token at once.
        prefs.firebaseTokenPrefs!!.edit().putString("firebase_token", "token-1").commit()
        assertEquals("token-1", prefs.pushToken)
        assertEquals("token-1", MyApp.getAppContext().appPreferences.firebaseToken)
    }

    @Test
    fun debugLevelsSwitchIsRemembered() {
        assertEquals(false, prefs.isDebugLevelsEnabled())
        prefs.setDebugLevelsEnabled(true)
        assertTrue(prefs.isDebugLevelsEnabled())
        // featureEnabled is true once the debug levels switch is on.
        assertTrue(prefs.featureEnabled())
    }
}
