/*
 * Builds the body of an animated navigation destination from the onboarding fragment. It starts an
 * effect keyed on Unit and shows the email sign-up/login form. It overlays a dialog whenever the
 * lesson view model's dialog state is non-null. Dismissing the dialog sets that state back to
 * null.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.introduction.email.SignupLoginWithEmail
import app.dialog.DialogContent
import app.compose2.DialogComposables
import kotlinx.coroutines.CoroutineScope

@Composable
fun EmailSignUpRoute(fragment: OnboardingFragment, showBottomSpace: Boolean) {
    val dialogState: MutableState<DialogContent?> = fragment.getLessonViewModel().dialogState

    LaunchedEffect(Unit, NavigationStateClear(fragment, null) as suspend CoroutineScope.() -> Unit)

    SignupLoginWithEmail(
        fragment.getLessonViewModel(),
        false,
        SignUpSubmitAction(fragment),
        NoOpAction
    )

    val dialogContent: DialogContent? = dialogState.value
    if (dialogContent != null) {
        // Remembered per state object, so recomposition reuses one handler instead of creating a
        // new one each time.
        val dismissHandler = remember(dialogState) { ClearValueAction(dialogState) }
        DialogComposables.dialogLayout(dialogContent, onDismissClick = dismissHandler, onConfirmationClick = dismissHandler)
    }
    if (showBottomSpace) {
        // The extra bottom content is drawn only when the caller asks for it.
        fragment.backButton()
    }
}
