/*
 * Registers the onboarding routes in a navigation graph, with most branching decided by
 * headsetState. The intro video leads to the tuner, whose result handler sends a granted result to
 * headphone enabling for VariantFive and to calibration otherwise, and reports a denied one as
 * onHeadphoneResult(false). Several routes draw nothing and only run a one-shot effect that
 * navigates or fires a callback. All routes share the navController, headsetState and callbacks
 * captured when the graph is built, as fixed values rather than observed state.
 */
package app.calibration

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.forum.ForumInteractor
import app.media.Variant
import app.onboarding2.SkillLevel
import app.tuner.TunerScreen
import app.tuner2.TunerViewModel
import audioutils.LocalVoiceOver
import checkmark.ColorSchemeLambda
import checkmark.ColorSchemeLambdaAlt
import checkmark.TypographyLambda
import checkmark.TypographyLambdaAlt
import com.lorsaria.amped.R

fun NavGraphBuilder.addOnboardingLessonSubGraph(
    navController: NavHostController,
    skillLevel: SkillLevel,
    trackResult: Boolean,
    tunerViewModel: TunerViewModel,
    headsetState: Variant,
    onVisualCalibrationIntent: (isOnboarding: Boolean) -> Intent,
    onAudioCalibrationIntent: () -> Intent,
    onRedoLesson: (Boolean) -> Unit,
    onResult: () -> Unit,
    onHeadphoneResult: (Boolean) -> Unit,
) {

    // The four transition lambdas are shared with the other animated routes below, so changing one
    // changes all of them.
    composable(
        route = "Onboarding_IntroVideo",
        enterTransition = ColorSchemeLambda,
        exitTransition = ColorSchemeLambdaAlt,
        popEnterTransition = TypographyLambda,
        popExitTransition = TypographyLambdaAlt
    ) { _ ->
        var activity = LocalContext.current as Activity
        // Keyed on Unit, so ForumInteractor is constructed once each time this route enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            OrientationLockJob(activity, null).invokeSuspend(Unit)
        }
        OnboardingScreen(
            skillLevel = skillLevel,
            onClick = TunerRouteAction(
                trackResult = trackResult,
                navController = navController,
            )
        )
    }

    composable("Onboarding_Tuner") { backStackEntry ->
        val context = LocalContext.current


        // Resource picked by the skill level's position in its enum
        val redoLesson = remember(skillLevel) {
            // Intermediate and advanced players hear the full text, every other level the short
            // one (the levels added to SkillLevel for the journey poll included).
            when (skillLevel) {
                SkillLevel.FIRST_TIMER, SkillLevel.BEGINNER, SkillLevel.STRUMMER -> R.raw.skill_level_redo_short
                SkillLevel.INTERMEDIATE, SkillLevel.ADVANCED -> R.raw.skill_level_redo_full
                SkillLevel.SKIP -> R.raw.skill_level_redo_short
                else -> R.raw.skill_level_redo_short
            }
        }

        // True for every level except INTERMEDIATE and ADVANCED; it is recomputed only when
        // skillLevel changes, and nothing here writes the state afterwards.
        val isBeginner = remember(skillLevel) {
            mutableStateOf(
                !listOf(SkillLevel.INTERMEDIATE, SkillLevel.ADVANCED).contains(skillLevel)
            )
        }
        val headphoneResultHandler = HeadphoneResultHandler(
            headsetState = headsetState,
            navController = navController,
            onResult = onHeadphoneResult
        )
        // The key true runs the effect once per entry, and the returned ActionRunner serves as the
        // dispose result when the tuner route leaves composition.
        DisposableEffect(true, HeadsetDisposableEffect(tunerViewModel = tunerViewModel))
        LaunchedEffect(true) {
            NavigateToTunerJob(tunerViewModel, null).invokeSuspend(Unit)
        }

        LocalVoiceOver(context, redoLesson)
        TunerScreen(
            vm = tunerViewModel,
            modifier = Modifier.fillMaxSize(),
            showOnBoardingIcon = true,
            showPermDialog = true,
            isMicAccessGranted = trackResult,
            showTuneVideoHint = isBeginner.value,
            onExit = headphoneResultHandler,
        )
    }



    // Draws nothing; the route exists only to run the headset check below once on entry.
    composable(
        route = "Onboarding_RedoLesson",
    ) { _ ->
        LaunchedEffect(Unit) {
            HeadsetNavigationJob(
                headsetState = headsetState,
                navController = navController,
                onRedoLesson = onRedoLesson
            )
        }
    }
    composable(
        route = "Onboarding_HeadphoneEnablingRoute",
        enterTransition = ColorSchemeLambda,
        exitTransition = ColorSchemeLambdaAlt,
        popEnterTransition = TypographyLambda,
        popExitTransition = TypographyLambdaAlt
    ) { _ ->
        val invokeOnClickedAction = CalibrationRouteAction(navController)
        // Remembered per onRedoLesson, so the action is rebuilt only when that callback changes.
        val confirmRedoLessonAction = remember(onRedoLesson) {
            ConfirmRedoAction(
                onConfirmAction = onRedoLesson
            )
        }
        connectHeadphonesScreen(
            headsetState,
            onNext = invokeOnClickedAction,
            onClick = confirmRedoLessonAction
        )
    }
    composable(
        route = "Onboarding_CalibrationRoute",
        enterTransition = ColorSchemeLambda,
        exitTransition = ColorSchemeLambdaAlt,
        popEnterTransition = TypographyLambda,
        popExitTransition = TypographyLambdaAlt
    ) { _ ->
        LaunchedEffect(headsetState) {
            // Keyed on headsetState, so the check reruns whenever the variant differs and sends
            // VariantFive back to headphone enabling.
            HeadphoneRouteJob(
                headsetState = headsetState,
                navController = navController
            )
        }
        // onRedoLesson is passed in as onResult, so a play press with any variant other than
        // VariantFive redoes the lesson with false.
        val onPlaySoundAction = HeadphoneRouteAction(
            headsetState = headsetState,
            navController = navController,
            onResult = onRedoLesson,
        )
        LevelCompleteScreen(
            headsetState,
            visualCalibrationIntentBuilder = onVisualCalibrationIntent,
            audioCalibrationIntentBuilder = onAudioCalibrationIntent,
            onFinish = onPlaySoundAction
        )
    }
    composable(
        route = "Onboarding_PlayLesson",
        enterTransition = ColorSchemeLambda,
        exitTransition = ColorSchemeLambdaAlt,
        popEnterTransition = TypographyLambda,
        popExitTransition = TypographyLambdaAlt
    ) { _ ->
        LaunchedEffect(Unit) {
            // Runs once on entry and calls onRedoLesson with true only for VariantFive.
            StartLessonJob(
                headsetState = headsetState,
                onResult = onRedoLesson
            )
        }
    }
    composable(
        route = "Onboarding_Recommendation_Video",
    ) {
        // The button leads on to the result route, whose effect then fires onResult.
        val navigate =ResultRouteAction(navController)
        InfoVideo(onClick = navigate)
    }


    composable(
        route = "Onboarding_Result",
    ) { _ ->
        LaunchedEffect(Unit) {
            InvokeCallbackJob(
                onResult = onResult
            )
        }
    }
}
