/*
 * Builds the first onboarding screen: a full-width column with 32dp side padding, centred
 * horizontally, that stacks a brand logo above the intro headline and buttons. Both composables
 * only pass the two caller actions through to button clicks and hold no state of their own.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import app.onboarding2.TitleTexts
import com.lorsaria.amped.R
import app.social.PrimaryButton
import app.social.SecondaryButton

@Composable
fun IntroScreen(secondaryAction: SecondaryButtonAction, primaryAction: PrimaryButtonAction) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Height is applied before padding, so the 43dp top and bottom padding sit inside the
        // 170dp box and leave 170 - 86 = 84dp for the logo itself.
        Image(
            painter = painterResource(id = R.drawable.brand_logo),
            contentDescription = "Acme Logo",
            modifier = Modifier
                .height(170.dp)
                .fillMaxWidth()
                .padding(top = 43.dp, bottom = 43.dp)
        )
        IntroButtons(secondaryAction, primaryAction)
    }
}

/**
 * Has no layout container of its own, so its children go straight into the caller's layout; inside
 * IntroScreen's Column they stack vertically and are centred.
 */
@Composable
fun IntroButtons(secondaryAction: SecondaryButtonAction, primaryAction: PrimaryButtonAction) {
    // Renders the three fixed lines from the top-level headlines value at 50sp.
    OnboardingHeadline(headlines.title, 50.sp)

    Spacer(Modifier.height(50.dp))

    SecondaryButton(
        onClick = { secondaryAction() },
    )

    Spacer(Modifier.height(16.dp))

    PrimaryButton(
        onClick = { primaryAction() },
    )
}
/**
 * Top-level value shared by every call to IntroButtons; the lines are literal strings, not string
 * resources.
 */
val headlines = TitleTexts(listOf("BECOME THE", "GUITARIST YOU", "DREAM OF"), null)
