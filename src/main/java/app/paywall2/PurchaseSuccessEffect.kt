/*
 * Calls state.f() once on entering composition. The constant Unit key keeps recompositions from
 * relaunching it.
 */
package app.paywall2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import f0.s0_2

@Composable
fun PurchaseSuccessEffect(
    state: s0_2,
) {
    LaunchedEffect(Unit) {
        state.f()
    }
}
