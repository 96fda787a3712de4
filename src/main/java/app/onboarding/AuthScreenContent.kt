/*
 * Navigation destination content for the auth start screen. Each composition wraps the fragment in
 * new action objects and draws the slotted scaffold. It adds a back button when showBackButton is
 * set, and an alert while uiState holds dialog content.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.compose2.DialogComposables
import app.dialog.DialogContent
import app.imageloading.DeviceType

class AuthScreenContent(
    val state: DeviceType,
    val showBackButton: Boolean,
    val viewModel: OnboardingFragment,
    val navController: i4.D_2,
    val uiState: MutableState<DialogContent?>
) : (d0.o_2, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: d0.o_2, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val fragment = viewModel
        val providerAction = ProviderSignUpAction(fragment)
        val altProviderAction = AltProviderSignUpAction(fragment)
        val emailSignUpAction = SignUpTapAction(fragment, navController)
        val termsAction = TermsLinkAction(fragment)
        val privacyAction = PrivacyLinkAction(fragment)
        AuthScreens.scaffoldWithSlots(state, providerAction, altProviderAction, emailSignUpAction, termsAction, privacyAction, composer, 0)
        composer.I(1939524650)
        if (showBackButton) {
            fragment.backButton(8, composer)
        }
        composer.z()
        // Reading uiState.value during composition subscribes this content to it. Setting a
        // non-null value shows the alert on the next recomposition, and setting null removes it.
        val current = uiState.value
        if (current != null) {
            DialogComposables.showAlert(current, onDismiss = ClearErrorAction2(fragment), composer = composer, changed = 0)
        }
    }
}
