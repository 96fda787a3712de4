/*
 * Shows the intro scaffold on a black rectangular background, but only while introVisible is true.
 * It passes in the current blocked, logged-in and subscription flags together with two actions:
 * one to dismiss the intro and one to open the auth screen.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavController

@Composable
fun IntroOverlay(
    introVisible: MutableState<Boolean>,
    showBlocked: MutableState<Boolean>,
    isLoggedIn: MutableState<Boolean>,
    hasSubscription: MutableState<Boolean>,
    navController: NavController
) {
    // Reading the value here causes a recomposition whenever it changes; while it is false,
    // nothing is drawn.
    if (!introVisible.value) {
        return
    }

    IntroScaffoldContent(
        showBlocked.value,
        isLoggedIn.value,
        hasSubscription.value,
        DismissIntroAction(navController),
        OpenAuthScreenAction(navController, isLoggedIn),
        Modifier.background(Color.Black, RectangleShape)
    )
}
