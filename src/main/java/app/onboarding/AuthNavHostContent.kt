/*
 * Navigation destination content for email sign-up and login. It starts a launch effect and
 * renders the email form, wired to login submission and password reset. It shows an alert while
 * the lesson view model's dialog state holds content, and adds a back button when showBackButton
 * is set.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.compose2.DialogComposables
import app.signin.ui.EmailAuthScreens

class AuthNavHostContent(
    val viewModel: OnboardingFragment,
    val showBackButton: Boolean,
    val navController: i4.D_2
) : (d0.o_2, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: d0.o_2, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val fragment = viewModel
        val dialogState = fragment.getLessonViewModel().dialogState
        E0.T_2.d(AuthScreenLaunchEffect(fragment, null), composer, Unit)
        EmailAuthScreens.SignupLoginWithEmail(fragment.getLessonViewModel(), true, LoginSubmitAction(fragment), ResetPasswordNavigation(navController), composer, 56)
        // Reading the value subscribes this content to dialogState, so clearing it through the
        // dismiss callback removes the alert on the next recomposition.
        val current = dialogState.value
        composer.I(1939576161)
        if (current != null) {
            composer.I(1926766802)
            // The dismiss callback is remembered. A new ClearStateAction is built only when the
            // composer reports dialogState as changed or nothing is stored yet, so ordinary
            // recompositions reuse the same instance.
            val stateChanged = composer.changed(dialogState)
            var remembered = composer.rememberedValue()
            if (stateChanged || remembered == Composer.Empty) {
                remembered = ClearStateAction(dialogState)
                composer.updateRememberedValue(remembered)
            }
            val onDismiss = remembered as () -> Unit
            composer.z()
            DialogComposables.showAlert(current, onDismiss = onDismiss, composer = composer, changed = 0)
        }
        composer.z()
        if (showBackButton) {
            fragment.backButton(8, composer)
        }
    }
}
