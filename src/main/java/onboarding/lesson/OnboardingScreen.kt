/*
 * Composable entry point for the onboarding lesson screen. It holds no state of its own and passes
 * every argument unchanged to PlistUtils.showOnboardingLessonScreen. Only one parameter is renamed
 * on the way: lessonHandler becomes guitarType.
 */
package onboarding.lesson

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.media.Variant
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import app.tuner2.TunerViewModel
import app.parsing.utils.PlistUtils
import app.parsing.utils.showOnboardingLessonScreen
import app.intro.IntroLessonViewModel
import com.lorsaria.amped.introduction2024.onboardingLesson.module.OnboardingCalibrationActions

/**
 * Recomposition re-runs only the forwarding call, since all state lives in the passed view models
 * and controller.
 */
@Composable
fun OnboardingScreen(
    navController: NavHostController,
    lessonDestinations: SkillLevel,
    lessonHandler: GuitarType,
    tunerViewModel: TunerViewModel,
    introLessonViewModel: IntroLessonViewModel,
    headsetState: Variant,
    lessonModule: OnboardingCalibrationActions
) {
    // Every parameter is forwarded by name, so reordering the callee's parameters does not change
    // which value goes where.
    PlistUtils.showOnboardingLessonScreen(
        navController = navController,
        lessonDestinations = lessonDestinations,
        guitarType = lessonHandler,
        tunerViewModel = tunerViewModel,
        introLessonViewModel = introLessonViewModel,
        headsetState = headsetState,
        lessonModule = lessonModule
    )

}
