/*
 * Receives the login outcome and asks the fragment's view model to prepare and launch the intro
 * lesson. It passes on the logged-in flag, the skill level and a new LessonOpener bound to the
 * shared launcher.
 */
package app.onboarding

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.onboarding2.LabelProvider
import app.onboarding2.SkillLevel

class AuthResultHandler(
    private val fragment: OnboardingFragment,
    private val filterState: LabelProvider,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean)
    {
        // The cast throws ClassCastException whenever the provider is not a SkillLevel.
        fragment.viewModel.prepareAndLaunchIntroLesson(
            loggedIn,
            filterState as SkillLevel,
            LessonOpener(launcher)
        )
    }
}
