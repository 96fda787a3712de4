/*
 * Advanced sharing-experience page: passes the SHARING_EXPERIENCE_ADVANCED event name to
 * SharingBeginnerScreen, sets its subtitle and renders the advanced experience drawable for the
 * device type.
 */
package onboarding

import androidx.compose.runtime.Composable
import app.imageloading.DeviceType
import app.onboarding.ScreenContent
import com.lorsaria.amped.R

class AdvancedSharingExperience : SharingBeginnerScreen(
    ScreenEvent.SHARING_EXPERIENCE_ADVANCED.toString()
) {
    override val subtitle: String = "Watch videos, follow transcriptions and play interactive lessons."

    @Composable
    override fun renderScreen(screenType: DeviceType) {
        ScreenContent(screenType, R.drawable.amped_onboarding_advance_experience_redesign)
    }
}
