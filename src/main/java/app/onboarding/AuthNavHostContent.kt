/*
 * Navigation destination content for email sign-up and login. It starts a launch effect and
 * renders the email form, wired to login submission and password reset. It shows an alert while
 * the lesson view model's dialog state holds content, and adds a back button when showBackButton
 * is set.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.compose2.DialogComposables
import app.introduction.email.SignupLoginWithEmail
import kotlinx.coroutines.CoroutineScope

@Composable
fun EmailLoginRoute(fragment: OnboardingFragment, showBackButton: Boolean, navController: NavHostController) {
    val dialogState = fragment.getLessonViewModel().dialogState
    LaunchedEffect(Unit, NavigationStateReset(fragment, null) as suspend CoroutineScope.() -> Unit)
    SignupLoginWithEmail(fragment.getLessonViewModel(), true, LoginSubmitAction(fragment), ResetPasswordNavigation(navController))
    // Reading the value subscribes this content to dialogState, so clearing it through the
    // dismiss callback removes the alert on the next recomposition.
    val current = dialogState.value
    if (current != null) {
        // Remembered per state object, so ordinary recompositions reuse the same instance.
        val onDismiss = remember(dialogState) { ClearStateAction(dialogState) }
        DialogComposables.dialogLayout(current, onDismissClick = onDismiss, onConfirmationClick = onDismiss)
    }
    if (showBackButton) {
        fragment.backButton()
    }
}
