/*
 * Draws the login welcome screen as two sibling layouts placed in the caller's layout. The first
 * is a centered column with an image and two bold white headings. The second is a box holding the
 * social sign-in buttons, which gets the three click callbacks unchanged. Heading sizes come from
 * one device-type check. The button box is shifted down by half the screen height, so its place
 * depends on screen size, not on the column above.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.compose2.DialogComposables
import app.dialog.DialogContent
import app.imageloading.DeviceType
import app.imageloading.ScreenSizeUtils
import app.social.SocialButtons

@Composable
fun render(
    deviceScreenType: DeviceType,
    facebookSignIn: () -> Unit,
    googleSignIn: () -> Unit,
    emailSignIn: () -> Unit,
) {
    // Both sizes follow the same small-phone check: a small phone gets 30sp and 25sp, anything
    // else 50sp and 40sp, so the login line stays smaller than the greeting either way.
    val welcomeTextSize =
        if (with(ScreenSizeUtils) { deviceScreenType.isPhoneSmallScreen }) 30.sp else 50.sp
    val loginTextSize =
        if (with(ScreenSizeUtils) { deviceScreenType.isPhoneSmallScreen }) 25.sp else 40.sp

    // Get screen dimensions
    val configuration = androidx.compose.ui.platform.LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.toFloat()
    // screenHeightDp is already in dp, so half of it is used directly as a dp offset; an 800dp
    // tall screen, for example, moves the button box down 400dp. Offset moves only where the box
    // is drawn, not the space it takes in layout.
    val boxHeightBottom = screenHeight / 2  // Bottom box is pushed down by half the screen height

    // Top section with logo and welcome text (adapts to content size)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        // Logo
        Image(
            painter = painterResource(2131231219),
            contentDescription = "Acme Logo",
            modifier = Modifier
                .width(170.dp)
                .fillMaxWidth()
                .padding(top = 43.dp, bottom = 43.dp)
        )

        // Both headings share the same font resource and center alignment; only size and bottom
        // padding differ.
        Text(
            "WELCOME BACK!",
            modifier = Modifier.padding(bottom = 20.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(2131296268)),
            textAlign = TextAlign.Center,
            style = TextStyle(color = Color.White, fontSize = welcomeTextSize),
        )

        Text(
            "LOG IN",
            modifier = Modifier.padding(bottom = 4.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(2131296268)),
            textAlign = TextAlign.Center,
            style = TextStyle(color = Color.White, fontSize = loginTextSize),
        )

    }


    // Bottom section with social buttons

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 48.dp)
            .offset(x = 0.dp, y = boxHeightBottom.dp),
        contentAlignment = Alignment.Center
    ) {
        // Callbacks are passed through as given, with no handling added here.
        SocialButtons(
            onFacebookClick = facebookSignIn,
            onGoogleClick = googleSignIn,
            onEmailClick = emailSignIn
        )
    }
}

/**
 * The LOGIN_SCREEN destination: the welcome-back screen with the Facebook, Google and email
 * buttons and the terms and privacy links, plus a back button when showBackButton is set and an
 * alert while uiState holds dialog content.
 */
@Composable
fun LoginRoute(
    state: DeviceType,
    showBackButton: Boolean,
    fragment: OnboardingFragment,
    navController: NavHostController,
    uiState: MutableState<DialogContent?>
) {
    Box(Modifier.fillMaxSize()) {
        render(state, ProviderSignUpAction(fragment), AltProviderSignUpAction(fragment), EmailSignInAction(navController))
        LegalLinks(Modifier.align(Alignment.BottomCenter), TermsLinkAction(fragment), PrivacyLinkAction(fragment))
    }
    if (showBackButton) {
        fragment.backButton()
    }
    val current = uiState.value
    if (current != null) {
        val dismiss = ClearErrorAction2(fragment)
        DialogComposables.dialogLayout(current, onDismissClick = dismiss, onConfirmationClick = dismiss)
    }
}
