package app.calibration

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.media.Variant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The onboarding lesson's headphone rule: without headphones the lesson asks for them first. */
@RunWith(RobolectricTestRunner::class)
class HeadphoneRoutingTest {
    private fun navAtTuner() = NavHostController(ApplicationProvider.getApplicationContext<Context>()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "Onboarding_Tuner") {
            composable("Onboarding_Tuner") {}
            composable("Onboarding_HeadphoneEnablingRoute") {}
            composable("Onboarding_CalibrationRoute") {}
        }
    }

    private val NavHostController.route get() = currentDestination?.route

    @Test
    fun tunerResultAndPlayButtonRouteByHeadsetState() {
        val reported = mutableListOf<Boolean>()
        // After tuning: no headphones (VariantFive) -> connect headphones, headphones -> calibration.
        val noHeadphones = navAtTuner().also { HeadphoneResultHandler(Variant.VariantFive, it) { r -> reported += r }(true) }
        assertEquals("Onboarding_HeadphoneEnablingRoute", noHeadphones.route)
        val bluetooth = navAtTuner().also { HeadphoneResultHandler(Variant.VariantOne, it) { r -> reported += r }(true) }
        assertEquals("Onboarding_CalibrationRoute", bluetooth.route)
        // A tuner result of false goes back to the caller without navigating.
        val declined = navAtTuner().also { HeadphoneResultHandler(Variant.VariantOne, it) { r -> reported += r }(false) }
        assertEquals("Onboarding_Tuner", declined.route)
        // "Play" on the calibration page: headphones start the lesson (false = not a redo), none ask for them.
        val play = navAtTuner().also { HeadphoneRouteAction({ r -> reported += r }, Variant.VariantSix, it)() }
        assertEquals("Onboarding_Tuner", play.route)
        HeadphoneRouteAction({ r -> reported += r }, Variant.VariantFive, play)()
        assertEquals("Onboarding_HeadphoneEnablingRoute", play.route)
        assertEquals(listOf(false, false), reported)
    }
}
