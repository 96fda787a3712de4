/*
 * Shows an onboarding page with no option selection; its subtitle is the constructor description,
 * and its body is drawn by the shared content composable for the given device type.
 */
package onboarding

import androidx.compose.runtime.Composable
import app.compose2.ShowScreenContent
import app.imageloading.DeviceType
import app.telemetry.AnalyticsEvent2

open class ContentScreen(
    override val title: String,
    val description: String,
    image: String
) : OnboardingScreen() {

    override val imageType = ImageType.NO_SELECT_IMAGE_TYPE
    override val analyticsEvent: AnalyticsEvent2 = AnalyticsEvent2.INTRO_SCREENS_RATING_NEXT_TAPPED
    private val ageBracketRoute = JourneyStep.REQUEST_AGE_SPAN_SCREEN

    @Composable
    override fun renderScreen(screenType: DeviceType) {
        ShowScreenContent(screenType)
    }

    /**
     * Returns the description unchanged, so this subtitle is never null.
     */
    override val subtitle: String get() {
        return description
    }
}
