/*
 * Submits the email sign-up form. It launches SignUpClickCoroutine in the lesson view model's
 * scope with the entered email and password and a callback that reports success for the email
 * sign-up screen.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import signin.onClickSignUp
import kotlinx.coroutines.launch

class SignUpSubmitAction(
    val viewModel: OnboardingFragment
) : (String, String) -> Unit {
    override fun invoke(email: String, password: String) {
        val fragment = viewModel
        val lessonViewModel = fragment.getLessonViewModel()
        val onNavigate = SignUpScreenNavigation(fragment)
        lessonViewModel.viewModelScope.launch { lessonViewModel.onClickSignUp(email, password, onNavigate) }
    }
}
