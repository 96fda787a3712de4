/*
 * Plays a full-screen onboarding video chosen by skill level, with the next button drawn over its
 * bottom-right corner. onClick is used twice: the player calls it when the video ends, and a tap
 * on the button calls it. The URL is remembered per skill
 * level, so the effect below restarts only when the level changes.
 */
package app.calibration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import app.onboarding2.SkillLevel
import app.player.VideoPlayerWithDefaults
import com.lorsaria.amped.core.MyApp

@Composable
fun OnboardingScreen(skillLevel: SkillLevel, onClick: () -> Unit) {
    // Keyed on skillLevel, so recompositions return the same string and the concatenation runs
    // again only when the level changes.
    val videoUrl = remember(skillLevel) {
        MyApp.blobBaseUrl + when (skillLevel) {
            SkillLevel.FIRST_TIMER -> "NewOnboardingV1FirstTimer/NewOnboardingV1FirstTimer.mpd"
            SkillLevel.BEGINNER -> "NewOnboardingV2Beginner/NewOnboardingV2Beginner.mpd"
            SkillLevel.STRUMMER -> "NewOnboardingV3Strummer/NewOnboardingV3Strummer.mpd"
            SkillLevel.INTERMEDIATE -> "NewOnboardingV4Intermediate/NewOnboardingV4Intermediate.mpd"
            SkillLevel.ADVANCED -> "NewOnboardingV5Advanced/NewOnboardingV5Advanced.mpd"
            // SKIP reuses the first-timer manifest. Because this when is an exhaustive expression
            // over the enum, a new SkillLevel constant will not compile until it gets a branch
            // here.
            SkillLevel.SKIP -> "NewOnboardingV1FirstTimer/NewOnboardingV1FirstTimer.mpd"
            // The levels this screen has no video of its own for get the first-timer one too.
            else -> "NewOnboardingV1FirstTimer/NewOnboardingV1FirstTimer.mpd"
        }
    }

    // Keyed on the URL, so the running effect is cancelled and started again whenever a different
    // video is selected.
    LaunchedEffect(videoUrl) {
        LogUrlJob(videoUrl, null).invokeSuspend(Unit)
    }

    // Box stacks its children in order, so the button is layered above the video.
    Box(modifier = Modifier.fillMaxSize()) {
        VideoPlayerWithDefaults(
            playbackListener = onClick,
            videoUrl = videoUrl,
            modifier = Modifier.fillMaxSize(),
            autoPlay = true,
            showControls = false,
            keepScreenOn = false,
        )

        OnboardingButton(
            modifier = Modifier.align(alignment = Alignment.BottomEnd),
            onClick = {
                onClick()
            }
        )
    }


}
