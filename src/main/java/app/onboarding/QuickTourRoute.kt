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
        quickTourGraph(fragment, navController)
    }
}

/**
 * Builds the quick tour again with the questionnaire's answers. The NavHost builds its graph when
 * onboarding opens, before any answer is given, and buildGuideGraph keeps the answers it is built
 * with; the paywall, whose two ways out enter the tour, calls this once the answers are in. The
 * new QUICK_TOUR graph takes the old one's place (same route).
 */
fun rebuildQuickTour(fragment: OnboardingFragment, navController: NavHostController) {
    navController.graph.addDestination(
        NavGraphBuilder(navController.navigatorProvider, "IntroVideo", QuickTourGraph.QUICK_TOUR.name)
            .apply { quickTourGraph(fragment, navController) }
            .build()
    )
}

private fun NavGraphBuilder.quickTourGraph(fragment: OnboardingFragment, navController: NavHostController) {
    // Uses the first stored answer of each type, or UNKNOWN when there is none. The answers are
    // read when the graph is built, not when the tour is entered.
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
