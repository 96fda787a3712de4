package com.lorsaria.amped.splash

import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A2: a start with no internet shows the connection error; back online, its Retry runs the start
 * again (the internet check, then the session), and home opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SplashRetryTest {

    @get:Rule
    val run = SplashRun()

    @Test
    fun retryAfterTheConnectionComesBackOpensHome() {
        Launch.signIn(run.backend)
        Launch.seedLessons(run.backend)
        TestDevice.setOnline(run.context, false)
        val splash = run.start()
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Something went wrong", "Retry")))

        TestDevice.setOnline(run.context, true)
        run.tapView("Retry")
        assertEquals(HomeActivity::class.java, run.next(splash).javaClass)
    }
}
