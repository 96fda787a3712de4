/*
 * The quick tour's intro video (its Java form, OnboardingQuickTourScreenKt, passes the Composer by
 * hand): the skill level picks the video manifest under MyApp.blobBaseUrl, its URL is logged once
 * per URL, and VideoOnboardingScreen plays it above Next (the app overview) and Skip (the features
 * video). When the video ends, the next action runs and the buttons stay where they are.
 */
package app.introduction.quicktour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.onboarding2.SkillLevel
import com.lorsaria.amped.core.MyApp

@Composable
fun OnboardingQuickTourScreen(skillLevel: SkillLevel, onNext: OverviewNextAction, onSkipVideo: FeaturesVideoSkipAction) {
    val videoUrl = remember(skillLevel) {
        MyApp.blobBaseUrl + when (skillLevel.ordinal) {
            2 -> "RobinOnboarding2025-EasyStrummer/RobinOnboarding2025-EasyStrummer.mpd"
            3, 4 -> "RobinOnboarding2025-Advanced/RobinOnboarding2025-Advanced.mpd"
            else -> "RobinOnboarding2025-FirstTimerBeginner/RobinOnboarding2025-FirstTimerBeginner.mpd"
        }
    }
    LaunchedEffect(videoUrl) { VideoUrlLogger(videoUrl).log() }
    val onVideoEnded = remember(onNext) { { onNext(); false } }
    VideoOnboardingScreen.Content(videoUrl, stringResource(2131886970), onNext, stringResource(2131887029), onSkipVideo, onVideoEnded)
}
