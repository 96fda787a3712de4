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
import app.lessonflow.onboardingLessonGraph
import app.navigation.OnboardingLessonGraph
import app.navigation.OnboardingPages
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import app.player.PlayerState
import app.introduction.quicktour.buildGuideGraph
import app.transitions.EnterTransitionSpec
import app.transitions.ExitTransitionSpec
import app.transitions.PopEnterTransitionSpec
import app.transitions.PopExitTransitionSpec
import com.lorsaria.amped.navigation.data.LessonResultData
import onboarding.AuthScreen
import onboarding.OnboardingStep as QuickTourGraph

fun NavGraphBuilder.onboardingRoutes(
    fragment: OnboardingFragment,
    navController: NavHostController,
    deviceScreenType: DeviceScreenType,
    lessonResult: LessonResultData?,
    onboardingLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    enabled: Boolean,
    authUiState: MutableState<DialogContent?>,
    playerState: PlayerState,
) {
    val enter = EnterTransitionSpec
    val exit = ExitTransitionSpec
    val popEnter = PopEnterTransitionSpec
    val popExit = PopExitTransitionSpec
    paywallRoute(fragment, navController)
    // Nested graph for the quick tour. Navigating to QUICK_TOUR enters at "IntroVideo".
    navigation(startDestination = "IntroVideo", route = QuickTourGraph.QUICK_TOUR.name) {
        // Uses the first stored answer of each type, or UNKNOWN when there is none. The
        // answers are read when the graph is built, not when the tour is entered.
        val guitarType = fragment.getWelcomeViewModel().answersOf(GuitarType::class)?.firstOrNull() ?: GuitarType.UNKNOWN
        val skillLevel = fragment.getWelcomeViewModel().answersOf(SkillLevel::class)?.firstOrNull() ?: SkillLevel.UNKNOWN
        buildGuideGraph(
            navController,
            skillLevel as SkillLevel,
            guitarType as GuitarType,
            true,
            QuickTourBackAction(navController),
            QuickTourFinishAction(fragment)
        )
    }
    // Nested lesson graph entered at "Onboarding_IntroVideo". Here only the guitar type is
    // passed on.
    navigation(startDestination = "Onboarding_IntroVideo", route = OnboardingLessonGraph.ONBOARDING_LESSON.name) {
        val guitarType = fragment.getWelcomeViewModel().answersOf(GuitarType::class)?.firstOrNull() ?: GuitarType.UNKNOWN
        fragment.getWelcomeViewModel().answersOf(SkillLevel::class)?.firstOrNull() ?: SkillLevel.UNKNOWN
        // The next-step and result actions both receive the activity-result launcher, so
        // lesson steps can start activities whose results reach OnboardingResultCallback.
        onboardingLessonGraph(
            navController,
            guitarType as GuitarType,
            true,
            fragment.loginViewModel.value,
            playerState,
            LessonStartedAction,
            LessonSkippedAction,
            LessonNextAction(fragment, guitarType, onboardingLauncher),
            LessonResultAction(lessonResult, this, onboardingLauncher, fragment),
            LessonCloseAction(fragment)
        )
    }
    // Registers one destination per entry, using the key's toString() as the route. Adding
    // a page to that map therefore adds a route with no change here.
    for (entry in OnboardingPages.pages.entries) {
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
