package com.lorsaria.amped.splash

import com.lorsaria.amped.TestDevice
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.flow.NetworkError
import app.network.RetrofitProvider
import app.splash2.IntentRoute
import backend.StandInBackend
import com.lorsaria.amped.Launch
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.onboard.OnboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The splash screen's routing branches, through SplashActivity and SplashViewModel: no internet,
 * a session the stand-in server holds (home) and no session (onboarding on its welcome screen).
 */
@RunWith(AndroidJUnit4::class)
class SplashRoutingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun firebase() {
        TestDevice.firebase(context)
    }

    private fun setOnline(online: Boolean) = TestDevice.setOnline(context, online)

    /**
     * The test that expects onboarding clears this preferences file, and commit writes the change
     * before the activity is built.
     */
    private fun authPrefs() = context.getSharedPreferences(context.packageName + "auth_config", Context.MODE_PRIVATE)

    /**
     * Returns even when the 10 s run out; the caller's asserts then fail.
     */
    private fun launch(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The checks run on background dispatchers and post back to the main looper: until the
        // splash shows an error or moves on (at most 10 s).
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        } while (activity.splashViewModel.errors.value == null && !activity.isFinishing && System.currentTimeMillis() < end)
        return activity
    }

    @Test
    fun noInternetShowsTheConnectionError() {
        setOnline(false)
        authPrefs().edit().clear().commit()
        val activity = launch()
        val error = activity.splashViewModel.errors.value
        assertNotNull(error)
        // The error is a pair; its first value must be true and its second must be the
        // NetworkError object itself.
        assertTrue(error!!.first)
        assertSame(NetworkError, error.second)
        // The error must also be shown, as the fragment under this tag.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("NoConnectionView"))
    }

    @Test
    fun sessionHeldByTheStandInServerOpensHome() {
        setOnline(true)
        val backend = StandInBackend()
        // start() returns the server's address, and identity requests go to the same server.
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        try {
            Launch.signIn(backend)
            Launch.seedLessons(backend)
            val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // settle returns the intent the splash started, or null; the !! below fails the test
            // on null.
            val next = Launch.settle(activity)
            // The intent is checked by the activity it resolves to, not by its action.
            assertEquals("com.lorsaria.amped.home.HomeActivity", context.packageManager.resolveActivity(next!!, 0)!!.activityInfo.name)
            assertTrue(activity.isFinishing)
            // Home itself is started and run, so its content must come from the synced backend.
            val home = Launch.start(next)
            Launch.settle(home)
            val texts = ViewDump.texts(home.window.decorView)
            assertTrue(texts.toString(), texts.contains("Lead Guitar Basics"))
        } finally {
            // Stopped in finally, so a failed assert does not leave the server running.
            backend.stop()
        }
    }

    @Test
    fun noSessionOpensOnboardingOnWelcome() {
        setOnline(true)
        authPrefs().edit().clear().commit()
        val activity = launch()
        val started = shadowOf(activity).nextStartedActivity
        assertNotNull(started)
        // Onboarding is reached through the component that IntentRoute.next() names.
        assertEquals(IntentRoute.next().component, started.component)
        assertTrue(activity.isFinishing)
        val onboard = Robolectric.buildActivity(OnboardActivity::class.java, started).setup().get()
        Launch.settle(onboard)
        val texts = ViewDump.texts(onboard.window.decorView)
        // The welcome heading shows as three separate texts.
        assertTrue(texts.toString(), texts.containsAll(listOf("BECOME THE", "GUITARIST YOU", "DREAM OF", "Log in", "Sign up")))
    }
}
