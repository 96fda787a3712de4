package com.lorsaria.amped.onboard

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.lorsaria.amped.Launch
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.splash.SplashRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import timber.log.Timber
import java.time.Duration

/**
 * B9: after the questionnaire and the sign-up, the quick tour's overview pages show the picture of
 * the guitar and skill level the questionnaire was answered with.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QuickTourImagesTest {

    @get:Rule
    val run = SplashRun()

    private val logged = mutableListOf<String>()

    @After fun uproot() = Timber.uprootAll()

    @Test
    fun theOverviewShowsThePictureOfTheAnswers() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(logged) { logged += message } }
        })
        // Frames (and with them the layout that places the options) come as the clock advances.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        Launch.seedLessons(run.backend)     // the learn catalogue the sign-up loads
        run.start()                         // no session: onboarding's welcome
        until { "Sign up" in run.texts() }
        tap("Sign up")
        tap("20-29")
        tap("Beginner")
        tap("CONTINUE")
        tap("CONTINUE")
        tap("Electric")
        tap("Yes, I've got it!")
        tap("Learn the basics")
        tap("CONTINUE")
        tap("CONTINUE")
        tap("3 days per week")
        frames(6000)                        // the timeline draws itself
        tap("CONTINUE")
        tap("Rock")
        tap("CONTINUE")
        frames(5000)                        // the loading ring fills, then sign-up opens
        tap("Email")
        run.type("Email", "tour@example.test")
        run.type("Password", "secret1")
        tap("Sign up")
        until { "OK" in run.texts() }         // the paywall, and with no store its billing error
        tap("OK")
        tap("Continue")                     // the intro video's next: the overview
        until { synchronized(logged) { logged.any { it.contains("imageResId") } } }

        val images = synchronized(logged) { logged.toList() }
        assertTrue(images.toString(), images.any { it.startsWith("resId R.drawable.electric_img_lessons_") })
        assertTrue(images.none { it.contains("QuickTour image id resource not found") })
    }

    /** Advances the clock a frame at a time, laying the screen out as a device's draw pass would. */
    private fun frames(millis: Long) = repeat((millis / 16).toInt()) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        } catch (e: NullPointerException) {
            // The tour's tab bar shows a Magnifier, whose pixel copy Robolectric can't make (a
            // host limit): its dismiss then fails; the tour goes on.
            if (e.stackTrace.none { it.className.startsWith("android.widget.Magnifier") }) throw e
        }
        run.roots().forEach { (it as View).requestLayout() }
    }

    /** Runs frames until [done] holds (at most 20 s of real time: the sign-up goes to the backend). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { frames(160); Thread.sleep(20) }
    }

    private fun tap(label: String) {
        val node = run.roots().reversed().firstNotNullOfOrNull { ViewDump.clickable(it.semanticsOwner.unmergedRootSemanticsNode, label) }
            ?: error("nothing to tap: $label in ${run.texts()}")
        // A tap on a disabled button does nothing.
        if (SemanticsProperties.Disabled !in node.config) node.config[SemanticsActions.OnClick].action!!.invoke()
        frames(1500)
    }
}
