/*
 * The effects and listeners OnboardingContent wires up: starting the journey from the welcome
 * screen, the login-state effect, the activity-result callback of the lesson steps and the end of
 * the loading bar.
 */
package app.onboarding

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.logging.AppLogger
import com.lorsaria.amped.navigation.data.LessonResultData
import onboarding.JourneyStep

/** Once the welcome screen asked to start, opens the questionnaire's first page and clears the request. */
fun handleStartOnboarding(
    navController: NavHostController,
    fragment: OnboardingFragment,
    startOnboarding: State<Boolean>,
) {
    if (startOnboarding.value) {
        navController.navigate(JourneyStep.REQUEST_AGE_SPAN_SCREEN.name)
        fragment.getOnboardingViewModel().startOnboarding.value = false
    }
}

fun handleLoggedIn(isLoggedIn: State<Boolean>) {
    AppLogger.debug("isLoggedIn=${isLoggedIn.value}")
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
