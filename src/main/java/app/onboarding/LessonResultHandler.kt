/*
 * When invoked, launches the result screen for a finished lesson if lesson result data was
 * supplied. If no data was supplied, it sends the fragment to the home screen instead.
 */
package app.onboarding

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.navigation.NavController
import app.results.ResultScreenIntents
import com.lorsaria.amped.navigation.data.LessonResultData

class LessonResultHandler(
    private val lessonResult: LessonResultData?,
    navigation: NavController,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: OnboardingFragment
) : () -> Unit {
    override fun invoke() {
        val result: LessonResultData? = lessonResult
        if (result != null) {
            // The lesson data is converted to result-screen data and wrapped in an intent, and the
            // result returns through the launcher.
            launcher.launch(ResultScreenIntents.create(result.toResultScreenData()))
        } else {
            viewModel.goToHome()
        }
    }
}
