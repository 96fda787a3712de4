package com.lorsaria.amped.onboard

import android.app.Activity
import com.lorsaria.amped.splash.SplashRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * B3: the log-in screen's Facebook and Google buttons, from the start with no session. This
 * machine has neither provider's host (no Play services; a Facebook login activity that cannot log
 * in), so each runs to the answer its SDK gives here and back to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LoginProvidersTest {

    @get:Rule
    val run = SplashRun()

    @Test
    fun facebookOpensItsLoginAndACancelComesBackToTheLoginScreen() {
        val onboard = run.start()
        run.tap("Log in")
        run.tap("Facebook")
        val login = shadowOf(onboard).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", login.intent.component?.className)

        shadowOf(onboard).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        run.settle()
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Facebook", "Google", "Email")))
        assertTrue(generateSequence { shadowOf(onboard).nextStartedActivity }.none { it.action == "action.home.open" })
    }

    @Test
    fun googleWithoutPlayServicesShowsTheSignInError() {
        run.start()
        run.tap("Log in")
        run.tap("Google")
        run.await { run.texts().containsAll(listOf("Sign-in failed", "We could not sign you in. Please try again.")) }
    }
}
