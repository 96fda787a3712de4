/*
 * Builds the tuner's navigation graph and its main screen. TunerScreen creates a NavController and
 * a NavHost that starts on the tuner route and can move to the tuning options and the how-to-tune
 * guide, each with its own transitions. TunerLayout observes the view model's tuning option and
 * picks a layout by orientation and by whether the option is chromatic. It also hosts the
 * RECORD_AUDIO request, its dismiss-only dialog and an optional onboarding button, whose taps
 * report to Adjust or AnalyticsTracker before acting.
 */
package app.tuner

import android.Manifest
import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.calibration.OnboardingButton
import app.compose2.DialogComposables
import app.compose2.RequestPermissions
import app.compose2.bottomButton
import app.conduct.SettingsActionLambda
import app.imageloading.DeviceType
import app.imageloading.ScreenSizeUtils
import app.telemetry.AnalyticsEvent2
import app.telemetry.AnalyticsTracker
import app.tuner2.TunerViewModel
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lorsaria.amped.audioengine.TuningOption

@Composable
fun TunerScreen(
    vm: TunerViewModel,
    modifier: Modifier = Modifier,
    showTuneVideoHint: Boolean = false,
    showOnBoardingIcon: Boolean = false,
    showPermDialog: Boolean = false,
    isMicAccessGranted: Boolean = false,
    showTunerCaptureCrossPromo: Boolean = false,
    onExit: (Boolean) -> Unit,
) {
    // The controller is remembered across recompositions, so the back stack survives while
    // TunerScreen stays composed; it is handed to the navigation actions and to the options and
    // guide screens.
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = ScreenRoute.TunerRoute.instance.route) {

        composable(
            route = ScreenRoute.TunerRoute.instance.route,
            enterTransition = slideInEnterTransition,
            exitTransition = slideOutExitTransition,
            popEnterTransition = slideInRightTransition,
            popExitTransition = slideOutLeftTransition
        ) {
            // Every destination gets the same view model and modifier, so all screens share one
            // tuning state; toTuner and showTuning wrap navController so the layout can navigate
            // without holding it.
            TunerLayout(
                viewModel = vm,
                modifier = modifier,
                showTuneVideoHint = showTuneVideoHint,
                showOnBoardingIcon = showOnBoardingIcon,
                showPermDialog = showPermDialog,
                isMicAccessGranted = isMicAccessGranted,
                showTunerCaptureCrossPromo = showTunerCaptureCrossPromo,
                toTuner = NavigateToTunerAction(navController),
                showTuning = NavigateToSettingsAction(navController),
                onExit = onExit,
            )
        }
        // Only this route uses the 400 ms horizontal slides defined in this package for both push
        // and pop.
        composable(
            route = ScreenRoute.TunerOptionsRoute.instance.route,
            enterTransition = ScreenTransitionStart,
            exitTransition = ScreenTransitionEnd,
            popEnterTransition = ScreenTransitionStartAlt,
            popExitTransition = ScreenTransitionEndAlt
        ) {
            TuningContentLambda(viewModel = vm, modifier = modifier, navController)(this, it)
        }
        composable(
            route = ScreenRoute.TunerGuideRoute.instance.route,
            enterTransition = fadeEnterTransition,
            exitTransition = slideEnterTransition,
            popEnterTransition = fadeExitTransition,
            popExitTransition = slideExitTransition
        ) {
            HowToTuneScreen(navController)(this, it)
        }
    }
}

/**
 * Renders a 100 dp tappable hint image whose click runs showVideo through ClickAction with the
 * argument 5. The caller's modifier is applied to both the box and the image, so any size or
 * padding it carries is applied twice.
 */
@Composable
internal fun TuneVideoHint(modifier: Modifier, showVideo: ShowAndNavigateAction) {
    Box(
        modifier = modifier
            .size(100.dp)
            .padding(8.dp)
            .clickable(onClick = showVideo),
        contentAlignment = Alignment.TopEnd
    ) {
        Image(
            painterResource(2131231297),
            "how to tune video",
            modifier = modifier.padding(16.dp),
        )
    }
}

@Composable
internal fun TunerLayout(
    viewModel: TunerViewModel,
    modifier: Modifier,
    showTuneVideoHint: Boolean,
    showOnBoardingIcon: Boolean,
    showPermDialog: Boolean,
    isMicAccessGranted: Boolean,
    showTunerCaptureCrossPromo: Boolean,
    toTuner: NavigateToTunerAction,
    showTuning: NavigateToSettingsAction,
    onExit: (Boolean) -> Unit
) {
    // Only orientation is read from the configuration; a rotation changes it and recomposes the
    // layout into the landscape or portrait branch.
    val context = LocalConfiguration.current
    // The tuning option is observed as state and cast to TuningOption, so the flow must emit that
    // type or the cast throws.
    val tuningOptionStateFlow = viewModel.selectedTuningOption.collectAsState()
    val isChromatic = (tuningOptionStateFlow.value as TuningOption).isChromatic()

    // Tablet is tested first, so a tablet that also reports a small screen still counts as TABLET;
    // deviceType only decides where the onboarding button sits.
    val deviceType = if (ScreenSizeUtils.isTablet())
        DeviceType.TABLET
    else if (ScreenSizeUtils.isSmallScreen())
        DeviceType.PHONE_SMALL_SCREEN
    else
        DeviceType.PHONE

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (showTuneVideoHint) {

                bottomButton(
                    onClick = SettingsActionLambda(2, onExit, viewModel)::invoke,
                )
            }
            // Four layouts result: landscape non-chromatic uses LandscapeTunerLayout, landscape
            // chromatic TuningControls, portrait non-chromatic TuningGauge and portrait chromatic
            // TuningHeader; only the non-chromatic ones receive the tuning option.
            if (context.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isChromatic)
                    TunerLayout(
                        viewModel,
                        tuningOptionStateFlow.value as TuningOption,
                        showTunerCaptureCrossPromo,
                        toTuner,
                        showTuning
                    )
                else
                    TuningControls(viewModel, toTuner, showTuning)
            } else {
                if (!isChromatic)
                    TuningGauge(
                        viewModel,
                        tuningOptionStateFlow.value as TuningOption,
                        toTuner,
                        showTuning
                    )
                else
                    TuningHeader(viewModel, toTuner, showTuning)
            }
        }
        //mic access permission check
        RequestPermissions(
            showPermDialog,
            Manifest.permission.RECORD_AUDIO,
            // Granted: the flag restarts the engine (TunerObserver) and lets the onboarding arrow go on.
            { viewModel.isToggled.value = true },
            { granted ->
                //call adjust
                if (isMicAccessGranted) {
                    // The same Adjust event is tracked on both branches, tagged with parameter yes
                    // or no depending on isMicAccessGranted.
                    val event = AdjustEvent("woz3a3")
                    event.addCallbackParameter("parameter", "yes")
                    Adjust.trackEvent(event)
                } else {
                    val event = AdjustEvent("woz3a3")
                    event.addCallbackParameter("parameter", "no")
                    Adjust.trackEvent(event)
                }
            },
        ) { permissionLauncher ->
            DialogComposables.dismissOnlyDialog(modifier = Modifier.fillMaxSize(), onDismiss = {
                //call Adjust
                if (isMicAccessGranted) Adjust.trackEvent(AdjustEvent("5dmr8j"))
                //analytics event
                with(AnalyticsEvent2.SONG_RESULT)
                {
                    // In the dialog's dismiss handler, MicAccess is logged with Allow set to true
                    // before permissionLauncher runs, so the event is recorded whatever the system
                    // request then returns.
                    val bundle = Bundle()
                    bundle.putBoolean("Allow", true)
                    AnalyticsTracker.trackEvent("MicAccess", bundle)
                }
                permissionLauncher()

            })
        }


        // The onboarding button sits top-end on small-screen phones and bottom-end otherwise; a
        // tap reports to Adjust when mic access is granted, then calls onExit with whether the
        // reference tone is playing, treating null as false.
        if (showOnBoardingIcon) {

            OnboardingButton(
                modifier = Modifier
                    .align(if (deviceType == DeviceType.PHONE_SMALL_SCREEN) Alignment.TopEnd else Alignment.BottomEnd),

                onClick = {
                    if (isMicAccessGranted) Adjust.trackEvent(AdjustEvent("e6tqo0"))
                    onExit(viewModel.isToggled.value ?: false)
                }
            )
        }

    }
}
