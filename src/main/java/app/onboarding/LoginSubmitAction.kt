/*
 * Submits the email login form. It launches OnClickEmailLogin in the lesson view model's scope
 * with the entered credentials and a callback that reports success for the email login screen.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import signin.onClickEmailLogin
import kotlinx.coroutines.launch

class LoginSubmitAction(
    val viewModel: OnboardingFragment
) : (String, String) -> Unit {
    override fun invoke(email: String, password: String) {
        val fragment = viewModel
        val lessonViewModel = fragment.getLessonViewModel()
        val onNavigate = LoginScreenNavigation(fragment)
        // Because the coroutine runs in viewModelScope, it is cancelled when that view model is
        // cleared.
        lessonViewModel.viewModelScope.launch { lessonViewModel.onClickEmailLogin(email, password, onNavigate) }
    }
}
