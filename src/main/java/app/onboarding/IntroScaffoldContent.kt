/*
 * The intro that IntroOverlay lays over the onboarding host: the welcome intro (logo, headline and
 * its two buttons) on the overlay's background. The secondary button closes the intro, the primary
 * one opens the auth screen. The blocked, signed-in and subscription flags are what the overlay
 * knows of the user; the intro shows the same for each.
 */
package app.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun IntroScaffoldContent(
    blocked: Boolean,
    loggedIn: Boolean,
    hasSubscription: Boolean,
    onDismiss: () -> Unit,
    onOpenAuth: () -> Unit,
    modifier: Modifier,
) {
    Box(modifier.fillMaxSize()) {
        IntroScreen(secondaryAction = onDismiss, primaryAction = onOpenAuth)
    }
}
