/*
 * The onboarding lesson host, split out of the PlistUtils helper holder: a NavHost that starts at
 * "ONBOARDING_LESSON" and is filled by the onboarding lesson graph. It needs the onboarding and
 * headset types of the onboarding and audio parts, so it joins the build with them.
 */
package app.parsing.utils

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.intro.IntroLessonViewModel
import app.media.Variant
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import app.tuner2.TunerViewModel
import com.lorsaria.amped.introduction2024.onboardingLesson.module.OnboardingCalibrationActions
import onboarding.OnboardingStep
import onboarding.lesson.OnboardingNavHost

/**
 * Passes navController, the route string "ONBOARDING_LESSON", and a graph builder that adds the
 * nested onboarding lesson graph (onboarding.lesson.OnboardingNavHost) from all the other
 * parameters to NavHost. Callers reach it as PlistUtils.showOnboardingLessonScreen.
 */
@Composable
fun PlistUtils.Companion.showOnboardingLessonScreen(
    navController: NavHostController,
    lessonDestinations: SkillLevel,
    guitarType: GuitarType,
    tunerViewModel: TunerViewModel,
    introLessonViewModel: IntroLessonViewModel,
    headsetState: Variant,
    lessonModule: OnboardingCalibrationActions
) {
    val startStep = OnboardingStep.WELCOME
    NavHost(
        navController,
        "ONBOARDING_LESSON",
        builder = {
          OnboardingNavHost(
            navController,
            lessonDestinations,
            guitarType,
            tunerViewModel,
            introLessonViewModel,
            headsetState,
            lessonModule
          )
        }
    )
}

