/*
 * Picks an outro video and an ending text from the skill level, then hands them to
 * VideoOnboardingScreen along with the callbacks and an always-true predicate.
 */
package app.introduction.quicktour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.onboarding2.SkillLevel
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp

@Composable
fun OnboardingVideoScreen(skillLevel: SkillLevel, onStart: () -> Unit, onBrowse: () -> Unit) {
    // The URL is remembered per skillLevel, so it is rebuilt only when the level changes.
    // BEGINNER, INTERMEDIATE and any unlisted level get the beginner outro. ADVANCED and EXPERT
    // get the advanced outro, and EASY_STRUMMER gets its own. The file name is appended directly
    // to MyApp.blobBaseUrl.
    val videoUrl = remember(skillLevel) {
        val videoFileName = when (skillLevel) {
            SkillLevel.BEGINNER, SkillLevel.INTERMEDIATE -> "LeoOnboarding2025-BeginnerOutro/LeoOnboarding2025-BeginnerOutro.mpd"
            SkillLevel.ADVANCED, SkillLevel.EXPERT -> "LeoOnboarding2025-AdvancedOutro/LeoOnboarding2025-AdvancedOutro.mpd"
            SkillLevel.EASY_STRUMMER -> "LeoOnboarding2025-EasyStrummerOutro/LeoOnboarding2025-EasyStrummerOutro.mpd"
            else -> "LeoOnboarding2025-BeginnerOutro/LeoOnboarding2025-BeginnerOutro.mpd"
        }
        MyApp.blobBaseUrl + videoFileName
    }

    VideoOnboardingScreen.Content(
        url = videoUrl,
        nextText = stringResource(when (skillLevel) {
            // The text mapping differs from the video mapping: EASY_STRUMMER gets the beginner
            // ending here.
            SkillLevel.ADVANCED, SkillLevel.EXPERT -> R.string.onboarding_advanced_new_ending
            else -> R.string.onboarding_beginner_new_ending
        }),
        onNext = onStart,
        skipText = stringResource(R.string.done),
        onSkip = onBrowse,
        { true },
    )
}
