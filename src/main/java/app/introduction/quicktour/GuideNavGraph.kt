/*
 * Registers three onboarding routes: intro video, app overview pager and features video. From the
 * intro video, Next goes to the overview and Skip goes to the features video. The overview pager's
 * skip also leads to the features video. The features video route shows the video screen or the
 * intro screen depending on guitar type, and both wrap the caller's onStart and onBrowse with
 * telemetry. Skill level, guitar type and the telemetry flag are captured when the graph is built,
 * so later changes need the graph to be built again.
 */
package app.introduction.quicktour

import android.app.Activity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import onboarding.OnboardingRoute as Screen
import app.transitions.EnterTransitionSpec as ColorSchemeLambda
import app.transitions.ExitTransitionSpec as TypographyLambda
import app.transitions.PopEnterTransitionSpec as ColorSchemeLambdaAlt
import app.transitions.PopExitTransitionSpec as TypographyLambdaAlt
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel

fun NavGraphBuilder.buildGuideGraph(
    navController: NavController,
    skillLevel: SkillLevel,
    guitarType: GuitarType,
    TelemetryEnabled: Boolean,
    onBrowse: () -> Unit,
    onStart: () -> Unit
) {
    // The intro video and features video routes use the same four transitions; the overview route
    // keeps the defaults.
    composable(
        route = Screen.IntroVideo.name,
        enterTransition = ColorSchemeLambda,
        exitTransition = TypographyLambda,
        popEnterTransition = ColorSchemeLambdaAlt,
        popExitTransition = TypographyLambdaAlt
    ) { backStackEntry ->

        val onNext = OverviewNextAction(TelemetryEnabled, navController)

        // These handlers are not remembered, so each recomposition of this destination creates new
        // instances.
        val onSkipVideo = FeaturesVideoSkipAction(TelemetryEnabled, navController)

        OnboardingQuickTourScreen(
            skillLevel = skillLevel,
            onNext = onNext,
            onSkipVideo = onSkipVideo
        )
    }
    composable(Screen.AppOverview.name) {
        val oonSkipVideo = FeaturesVideoNavigateAction(navController)
        OnboardingPager.PagerContent(
            skillLevel = skillLevel,
            guitarType = guitarType,
            trackEvents = TelemetryEnabled,
            onSkipVideo = oonSkipVideo
        )
    }

    composable(
        route = Screen.FeaturesVideo.name,
        enterTransition = ColorSchemeLambda,
        exitTransition = TypographyLambda,
        popEnterTransition = ColorSchemeLambdaAlt,
        popExitTransition =  TypographyLambdaAlt
    ) {
        // The cast throws ClassCastException unless the destination is hosted directly in an
        // Activity.
        val ctx = LocalContext.current as Activity
        // run once when we enter the section
        LaunchedEffect(Unit) {
            QuickTourOrientationEffect(ctx, null).invokeSuspend(Unit)
        }

        // Every guitar type except NO_GUITAR gets the video screen.
        if (!(guitarType == GuitarType.NO_GUITAR)) {
            // Remembered per callback and flag, so the wrapper stays the same instance across
            // recompositions until either one changes.
            val onStartTrack = remember(onStart, TelemetryEnabled) {
                StartTrackingFallbackAction(onStart, TelemetryEnabled)
            }
            val onBrowseTrack = remember(onBrowse, TelemetryEnabled) {
                BrowseTrackingFallbackAction(onBrowse, TelemetryEnabled)
            }

            OnboardingVideoScreen(
                skillLevel = skillLevel,
                onStart = onStartTrack,
                onBrowse = onBrowseTrack
            )
        } else {
            // show the intro screen
            val onBrowseWrapped =  remember(onBrowse, TelemetryEnabled) {
                BrowseTrackingAction(onBrowse, TelemetryEnabled)
            }
            // Both branches send identical events; the fallback and plain wrappers differ only in
            // which screen receives them.
            val onStartWrapped =  remember(onStart, TelemetryEnabled) {
                StartTrackingAction(onStart, TelemetryEnabled)
            }
            OnboardingIntroScreen(
                onBrowse = onBrowseWrapped,
                onStart = onStartWrapped
            )
        }
    }
}
