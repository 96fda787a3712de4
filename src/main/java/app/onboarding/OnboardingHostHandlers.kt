/*
 * The effects and listeners OnboardingContent wires up: starting the journey from the welcome
 * screen, the login-state effect, the destination listener that decides which bars and
 * backgrounds show, the activity-result callback of the lesson steps and the end of the loading
 * bar.
 */
package app.onboarding

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.logging.AppLogger
import com.lorsaria.amped.navigation.data.LessonResultData
import onboarding.AuthScreen
import onboarding.OnboardingStep

/** Once the welcome screen asked to start, opens sign-up and clears the request. */
fun handleStartOnboarding(
    navController: NavHostController,
    fragment: OnboardingFragment,
    startOnboarding: State<Boolean>,
) {
    if (startOnboarding.value) {
        AuthScreens.navigateTo(navController, AuthScreen.SIGNUP_SCREEN, restoreState = false, saveState = true)
        fragment.getOnboardingViewModel().startOnboarding.value = false
    }
}

fun handleLoggedIn(isLoggedIn: State<Boolean>) {
    AppLogger.debug("isLoggedIn=${isLoggedIn.value}")
}

/**
 * WELCOME shows the loading video; the auth screens show the placeholder image and draw their own
 * back button; the quick tour, paywall and lesson draw their own backgrounds.
 */
class DestinationFlagsListener(
    private val isLoggedIn: State<Boolean>,
    private val showTopBar: MutableState<Boolean>,
    private val showBottomBar: MutableState<Boolean>,
    private val showCloseButton: MutableState<Boolean>,
    private val showLoadingVideo: MutableState<Boolean>,
    private val showPlaceholder: MutableState<Boolean>,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val route = destination.route
        val isWelcome = route == OnboardingStep.WELCOME.name
        val isAuth = AuthScreen.entries.any { it.name == route }
        showLoadingVideo.value = isWelcome
        showPlaceholder.value = isAuth
        // The auth screens draw their own back button (OnboardingFragment.backButton).
        showTopBar.value = false
        showBottomBar.value = false
        showCloseButton.value = route == OnboardingStep.PAYWALL.name
    }
}

/** Keeps the lesson result a lesson step returns, so the result route can show it. */
class OnboardingResultCallback(
    private val fragment: OnboardingFragment,
    private val navController: NavHostController,
    private val lessonResult: MutableState<LessonResultData?>,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        AppLogger.debug("onboarding result ${result.resultCode}")
        if (result.resultCode != Activity.RESULT_OK) return
        val extras = result.data?.extras ?: return
        @Suppress("DEPRECATION")
        val data = extras.keySet().map { extras.get(it) }.filterIsInstance<LessonResultData>().firstOrNull()
        if (data != null) {
            lessonResult.value = data
        }
    }
}

object LoadingProgressFinished : () -> Unit {
    override fun invoke() {
        AppLogger.debug("LoadingProgressFinished")
    }
}
