/*
 * One page of the personal-journey questionnaire (an OnboardingScreen of
 * onboarding.OnboardingScreens): its title and subtitle, then what its image type asks for. A list
 * to pick from (AuthScreens.stepScreen) or the genres grid (AuthScreens.deviceScreen); a picture,
 * the journey timeline or the loading ring. One tap on a single-choice option answers the page;
 * multiple-choice pages and pictures answer with Continue; the loading page answers when its ring
 * is full. The answer goes to onSelect (ProfileSubmitHandler), null when no option was tapped. The
 * timeline and loading pages are titledScreen, drawn through PreviewContentLambda kind 1.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.imageloading.DeviceType
import app.home.ui.PreviewContentLambda
import app.social.ScreenButton
import onboarding.ImageType
import onboarding.OnboardingScreen

@Composable
fun screenRouter(screen: OnboardingScreen, deviceType: DeviceType, onSelect: ProfileSubmitHandler) {
    when (screen.imageType) {
        ImageType.SINGLE_SELECT_TYPE, ImageType.MULTI_SELECT_TYPE -> AuthScreens.stepScreen(screen, deviceType, onSelect)
        ImageType.GENRES_SELECT_TYPE -> AuthScreens.deviceScreen(screen, deviceType, onSelect)
        ImageType.NO_SELECT_IMAGE_TYPE -> JourneyPage(screen) {
            screen.renderScreen(deviceType)
            ScreenButton(screen, Modifier.padding(top = 24.dp)) { onSelect(null) }
        }
        // The pages that draw no picture for the device: their title over an animation.
        ImageType.NO_SELECT_ANIMATION_TYPE, ImageType.NO_SELECT_LOADING_TYPE -> PreviewContentLambda(screen, 1, onSelect)()
    }
}

/**
 * A page whose title stands over its animation: the journey timeline, answered with Continue, or
 * the loading ring, which answers the page itself when it is full.
 */
@Composable
fun titledScreen(screen: OnboardingScreen, receiver: ProfileSubmitHandler) {
    if (screen.imageType == ImageType.NO_SELECT_LOADING_TYPE) {
        JourneyPage(screen) { screen.showEndAnimation(ScreenAnimationEndAction(receiver)) }
    } else {
        JourneyPage(screen) {
            Box(Modifier.fillMaxWidth().weight(1f)) { screen.showEndAnimation { } }
            ScreenButton(screen, Modifier.padding(top = 24.dp)) { receiver(null) }
        }
    }
}

/** A page's frame: the title, the subtitle, the page's own content, then its secondary line. */
@Composable
fun JourneyPage(screen: OnboardingScreen, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeadlineText(screen.title, 40.sp)
        screen.subtitle?.let { SubtitleText(it) }
        content()
        screen.secondarySubtitle?.let { SubtitleText(it) }
    }
}
