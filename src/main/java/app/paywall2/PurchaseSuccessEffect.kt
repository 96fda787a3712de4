/*
 * Scrolls the page to its top once on entering composition. The constant Unit key keeps
 * recompositions from relaunching it.
 */
package app.paywall2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.ScrollState

@Composable
fun PurchaseSuccessEffect(
    state: ScrollState,
) {
    LaunchedEffect(Unit) {
        state.scrollTo(0)
    }
}
