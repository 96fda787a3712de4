/*
 * The onboarding NavHost's destinations after WELCOME, LOGIN_SCREEN and SIGNUP_SCREEN and the email
 * and reset-password screens (EmailRoutes.kt): the paywall, the nested quick-tour and lesson graphs and one
 * route per journey page. OnboardingFragment.OnboardingNavHost registers them with
 * onboardingRoutes(...) once their screens are in the build. Every destination shares the same
 * four transition specs.
 */
package app.onboarding

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.dialog.DialogContent
import app.imageloading.DeviceType as DeviceScreenType
import app.calibration.addOnboardingLessonSubGraph
import app.navigation.OnboardingLessonGraph
import onboarding.OnboardingScreens
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import app.media.Variant
import com.lorsaria.amped.home.AudioCalibrationIntentFactory
import com.lorsaria.amped.home.VisualCalibrationIntentFactory
import app.transitions.EnterTransitionSpec
import app.transitions.ExitTransitionSpec
import app.transitions.PopEnterTransitionSpec
import app.transitions.PopExitTransitionSpec
import com.lorsaria.amped.navigation.data.LessonResultData
import onboarding.AuthScreen

fun NavGraphBuilder.onboardingRoutes(
    fragment: OnboardingFragment,
    navController: NavHostController,
    deviceScreenType: DeviceScreenType,
    lessonResult: LessonResultData?,
    onboardingLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    enabled: Boolean,
    authUiState: MutableState<DialogContent?>,
    headsetState: Variant,
) {
    val enter = EnterTransitionSpec
    val exit = ExitTransitionSpec
    val popEnter = PopEnterTransitionSpec
    val popExit = PopExitTransitionSpec
    // The lesson graph takes the questionnaire's skill level as it stands when the graph is built:
    // the NavHost builds it when onboarding opens, before any answer is given, so the paywall,
    // reached once the answers are in, builds it again (as it does the quick tour) and the new
    // ONBOARDING_LESSON graph takes the old one's place.
    val lessonGraph: NavGraphBuilder.() -> Unit = {
        val skillLevel = fragment.getWelcomeViewModel().answersOf(SkillLevel::class)?.firstOrNull() ?: SkillLevel.UNKNOWN
        // The next-step and result actions both receive the activity-result launcher, so
        // lesson steps can start activities whose results reach OnboardingResultCallback.
        addOnboardingLessonSubGraph(
            navController,
            skillLevel as SkillLevel,
            true,
            fragment.tunerViewModel.value,
            headsetState,
            VisualCalibrationIntentFactory,
            AudioCalibrationIntentFactory,
            AuthResultHandler(fragment, skillLevel, onboardingLauncher),
            LessonResultHandler(lessonResult, navController, onboardingLauncher, fragment),
            PaywallResultHandler(fragment)
        )
    }
    paywallRoute(fragment, navController) {
        navController.graph.addDestination(
            NavGraphBuilder(navController.navigatorProvider, "Onboarding_IntroVideo", OnboardingLessonGraph.ONBOARDING_LESSON.name)
                .apply(lessonGraph)
                .build()
        )
    }
    quickTourRoute(fragment, navController)
    // Nested lesson graph entered at "Onboarding_IntroVideo". Here only the skill level is
    // passed on.
    navigation(startDestination = "Onboarding_IntroVideo", route = OnboardingLessonGraph.ONBOARDING_LESSON.name) {
        lessonGraph()
    }
    // Registers one destination per entry, using the key's toString() as the route. Adding
    // a page to that map therefore adds a route with no change here.
    for (entry in OnboardingScreens.screensByRequest.entries) {
        composable(
            entry.key.toString(),
            enterTransition = EnterTransitionSpec,
            exitTransition = ExitTransitionSpec,
            popEnterTransition = PopEnterTransitionSpec,
            popExitTransition = PopExitTransitionSpec
        ) {
            OnboardingPageRoute(entry, deviceScreenType, fragment, navController)
        }
    }
}
