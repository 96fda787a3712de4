/*
 * Beginner sharing-experience page: passes the SHARING_EXPERIENCE_BEGINNER event name to
 * SharingBeginnerScreen, overrides the subtitle and renders the beginner experience drawable
 * through ScreenContent for the device type.
 */
package onboarding

import androidx.compose.runtime.Composable
import app.imageloading.DeviceType
import app.onboarding.ScreenContent
import com.lorsaria.amped.R

class BeginnerSharingExperience : SharingBeginnerScreen(
    ScreenEvent.SHARING_EXPERIENCE_BEGINNER.toString()
) {
    override val subtitle: String =
        "Get step-by-step video instructions and learn faster with interactive lessons."

    @Composable
    override fun renderScreen(screenType: DeviceType) {
        ScreenContent(
            screenType,
            R.drawable.amped_onboarding_beginner_experience_redesign
        )
    }

}
