/*
 * The onboarding NavHost's quick tour: a nested graph (QUICK_TOUR) of the intro video, the app
 * overview pages and the features video (buildGuideGraph). Its end goes home; its start button
 * opens the onboarding lesson.
 */
package app.onboarding

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import app.introduction.quicktour.buildGuideGraph
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import onboarding.OnboardingStep as QuickTourGraph

fun NavGraphBuilder.quickTourRoute(fragment: OnboardingFragment, navController: NavHostController) {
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
            OnboardingDismissHandler(fragment),
            OnboardingLessonClick(navController)
        )
    }
}
