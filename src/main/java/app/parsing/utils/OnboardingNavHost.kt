/*
 * The onboarding lesson host, split out of the PlistUtils helper holder: a NavHost that starts at
 * "ONBOARDING_LESSON" and is filled by the onboarding lesson graph. It needs the onboarding and
 * headset types of the onboarding and audio parts, so it joins the build with them.
 */
package app.parsing.utils

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.audio.HeadsetState
import app.intro.IntroLessonViewModel
import app.onboarding2.OnboardingOptions
import app.onboarding2.OnboardingSession
import app.tuner2.TunerViewModel
import com.lorsaria.amped.introduction2024.onboardingLesson.module.OnboardingCalibrationActions
import onboarding.OnboardingStep
import onboarding.lesson.OnboardingLessonGraph

/**
 * Passes navController, the route string "ONBOARDING_LESSON", and an OnboardingLessonGraph built
 * from all the other parameters to NavHost.
 */
@Composable
fun OnboardingNavHost(
    navController: NavHostController,
    session: OnboardingSession?,
    options: OnboardingOptions?,
    tunerViewModel: TunerViewModel,
    introLessonViewModel: IntroLessonViewModel,
    headsetState: HeadsetState,
    calibrationActions: OnboardingCalibrationActions?
) {
    val startStep = OnboardingStep.WELCOME
    NavHost(
        navController,
        "ONBOARDING_LESSON",
        builder = OnboardingLessonGraph(
            navController,
            session,
            options,
            tunerViewModel,
            introLessonViewModel,
            headsetState,
            calibrationActions
        )
    )
}

