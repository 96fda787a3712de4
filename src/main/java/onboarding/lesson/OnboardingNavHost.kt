/*
 * Registers a nested navigation graph and fills it from addOnboardingLessonSubGraph. The callbacks
 * it wires route calibration, intro-lesson and home actions to lessonModule and
 * introLessonViewModel. The skill level is used twice: it selects the subgraph's destinations and
 * it is the level the intro lesson is prepared for.
 */
package onboarding.lesson

import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import app.calibration.addOnboardingLessonSubGraph
import app.home.compose.LessonAction
import app.media.Variant
import app.onboarding.LessonOpener
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import app.tuner2.TunerViewModel
import app.intro.IntroLessonViewModel
import com.lorsaria.amped.introduction2024.onboardingLesson.module.OnboardingCalibrationActions

/**
 * Adds the nested onboarding lesson graph to the host's navigation graph.
 */
fun NavGraphBuilder.OnboardingNavHost(
    navController: NavHostController,
    lessonDestinations: SkillLevel,
    guitarType: GuitarType,
    tunerViewModel: TunerViewModel,
    introLessonViewModel: IntroLessonViewModel,
    headsetState: Variant,
    lessonModule: OnboardingCalibrationActions
) {
    // Navigating to "ONBOARDING_LESSON" opens "Onboarding_IntroVideo" first, so the subgraph must
    // define a destination with exactly that route.
    navigation(
        startDestination = "Onboarding_IntroVideo",
        route = "ONBOARDING_LESSON"
    ) {
        // The unnamed arguments false and LessonAction sit among named ones, so Kotlin requires
        // them to stay in their declared parameter positions. Calibration callbacks are bound
        // method references on lessonModule. The intro-lesson callback hands a LessonOpener on
        // the shared launcher as the launch handler. onHeadphoneResult marks onboarding
        // done only when completed is true, but always calls goHome.
        addOnboardingLessonSubGraph(
            navController = navController,
            skillLevel = lessonDestinations,
            false,
            tunerViewModel = tunerViewModel,
            headsetState = headsetState,
            onVisualCalibrationIntent = lessonModule::createVisualCalibrationIntent,
            onAudioCalibrationIntent = lessonModule::createAudioCalibrationIntent,
            onRedoLesson = { from ->
                introLessonViewModel.prepareAndLaunchIntroLesson(
                    isReplay = from,
                    skillLevel = lessonDestinations,
                    onLaunch = LessonOpener(lessonModule.calibrationLauncher)
                )
            },
            LessonAction(lessonModule, 2),
            onHeadphoneResult = { completed ->
                if (completed) introLessonViewModel.markOnboardingDone()
                lessonModule.goHome()
            }
        )
    }
}
