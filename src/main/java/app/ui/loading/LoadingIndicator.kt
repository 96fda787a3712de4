/*
 * The loading indicator the home screens show until their content arrives: the app's Lottie
 * loading animation (app.home.ui2.LoadingAnimation) in the given modifier. It plays a bounded
 * number of loops rather than forever, so a screen whose content never arrives still settles
 * (an endless animation keeps the main loop busy for good).
 */
package app.ui.loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.ui2.LoadingAnimation

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    LoadingAnimation(modifier = modifier, iterations = 3)
}
