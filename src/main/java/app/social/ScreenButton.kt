/*
 * Shows a continue button for an onboarding screen. Whether it appears and whether it is enabled
 * both come from values read off the screen object at each composition, and the caller's modifier
 * is extended with a fixed 150.dp by 50.dp size.
 */
package app.social

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import onboarding.OnboardingScreen

@Composable
fun ScreenButton(
    screenHelper: OnboardingScreen,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The button is only shown while the screen asks for it
    if (screenHelper.allowsMultiSelection) {
        androidx.compose.material.Button(
            onClick = onClick,
            modifier = modifier
                .width(150.dp)
                .height(50.dp),
            enabled = screenHelper.visibleState.value,
            shape = RoundedCornerShape(25.dp),
            colors = ButtonDefaults.buttonColors(
                colorResource(id = 2131099798),
                Color.Black
            ),
            contentPadding = PaddingValues(2.dp),
            content = ContinueButtonSingletons.labelLambda_2
        )
    }
}
