/*
 * Lessons-tailored onboarding page: shows a fixed title, subtitle and image with no selection
 * style, reports the lessons-tailored next-tapped analytics event, and sends every option on to
 * the have-guitar request.
 */
package onboarding

import androidx.compose.runtime.Composable
import app.imageloading.DeviceType
import app.onboarding.ScreenContent
import app.onboarding2.Option
import app.telemetry.AnalyticsEvent2
import com.lorsaria.amped.R

class LessonsTailoredScreen : OnboardingScreen() {

    override val title = "LESSONS TAILORED FOR YOU"
    override val subtitle: String =
        "Get instant feedback on your playing. Slow down, loop and learn at your own pace."

    override val imageType: ImageType = ImageType.NO_SELECT_IMAGE_TYPE
    override val analyticsEvent: AnalyticsEvent2 =
        AnalyticsEvent2.INTRO_SCREENS_LESSONSTAILORED_NEXT_TAPPED

    @Composable
    override fun renderScreen(screenType: DeviceType) {
        ScreenContent(
            screenType,
            R.drawable.amped_onboarding_lessons_tailored
        )
    }

    /**
     * The option is ignored; every choice leads to REQUEST_HAVE_GUITAR.
     */
    override fun getItemScreenEvent(option: Option?): ScreenEvent? {
        return ScreenEvent.REQUEST_HAVE_GUITAR
    }

    init {
        ScreenEvent.LESSONS_TAILORED.toString()
    }

}
