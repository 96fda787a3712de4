/*
 * The SIGNUP_SCREEN destination: the account-creation intro with the Facebook, Google and email
 * buttons and the terms and privacy links. It adds a back button when showBackButton is set, and an
 * alert while uiState holds dialog content; dismissing the alert clears it.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.compose2.DialogComposables
import app.dialog.DialogContent
import app.imageloading.DeviceType
import com.lorsaria.amped.R

@Composable
fun SignUpRoute(
    state: DeviceType,
    showBackButton: Boolean,
    fragment: OnboardingFragment,
    navController: NavHostController,
    uiState: MutableState<DialogContent?>
) {
    Box(Modifier.fillMaxSize()) {
        OnboardingLayout.OnboardingContent(
            state,
            ProviderSignUpAction(fragment),
            AltProviderSignUpAction(fragment),
            SignUpTapAction(fragment, navController)
        )
        LegalLinks(Modifier.align(Alignment.BottomCenter), TermsLinkAction(fragment), PrivacyLinkAction(fragment))
    }
    if (showBackButton) {
        fragment.backButton()
    }
    // Reading uiState.value during composition subscribes this content to it. Setting a
    // non-null value shows the alert on the next recomposition, and setting null removes it.
    val current = uiState.value
    if (current != null) {
        val dismiss = ClearErrorAction2(fragment)
        DialogComposables.dialogLayout(current, onDismissClick = dismiss, onConfirmationClick = dismiss)
    }
}

/** The terms and privacy links at the foot of the login and sign-up screens. */
@Composable
fun LegalLinks(modifier: Modifier, termsAction: () -> Unit, privacyAction: () -> Unit) {
    Row(modifier.padding(bottom = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.terms), Modifier.clickable { termsAction() }, color = Color.White, fontSize = 12.sp)
        Text(stringResource(R.string.privacy_policy), Modifier.clickable { privacyAction() }, color = Color.White, fontSize = 12.sp)
    }
}
