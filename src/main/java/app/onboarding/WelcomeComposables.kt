/*
 * Holds a reusable composable lambda that draws a white back-button icon, so screens can pass it
 * in as a slot.
 */
package app.onboarding

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

object WelcomeComposables : Any() {
    val backButtonIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231272),
            contentDescription = "backButton",
            tint = Color.White
        )
    }
}
