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
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonResultData
import com.lorsaria.amped.navigation.result.LessonFinishedResult
import com.lorsaria.amped.navigation.result.LessonReplayResult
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

/**
 * The lesson steps' results, as home's OnboardingResultHandler takes them: a finished lesson keeps
 * its result and goes on to the recommendation video (the first time) or the result route, a
 * replay redoes the lesson, and anything else (the lesson closed, the result screen left) goes home.
 */
class OnboardingResultCallback(
    private val fragment: OnboardingFragment,
    private val navController: NavHostController,
    private val lessonResult: MutableState<LessonResultData?>,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        AppLogger.debug("onboarding result ${result.resultCode}")
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val finished = data.getParcelableExtra<LessonFinishedResult>("LessonFinishedResultKey")
        when {
            finished != null -> {
                lessonResult.value = finished.resultData
                if (!MyApp.firstRun) {
                    navController.navigate("Onboarding_Recommendation_Video")
                    MyApp.firstRun = true
                } else {
                    navController.navigate("Onboarding_Result")
                }
            }
            data.getParcelableExtra<LessonReplayResult>("LessonReplayResultKey") != null -> navController.navigate("Onboarding_RedoLesson")
            else -> fragment.goToHome()
        }
    }
}

object LoadingProgressFinished : () -> Unit {
    override fun invoke() {
        AppLogger.debug("LoadingProgressFinished")
    }
}
