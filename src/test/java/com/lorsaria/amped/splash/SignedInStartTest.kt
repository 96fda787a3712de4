package com.lorsaria.amped.splash

import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in start from the launcher while the backend holds no learn course (no intro levels to
 * put in front of the beginner course): the splash syncs the content and opens home.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val backend = StandInBackend()

    @After fun tearDown() = backend.stop()

    @Test
    fun aSignedInStartWithNoLearnCourseOpensHome() {
        TestDevice.firebase(app)
        TestDevice.setOnline(app)
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        Launch.signIn(backend)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val next = Launch.settle(splash)
        assertEquals("action.home.open", next?.action)
    }
}
