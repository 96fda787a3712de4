/*
 * Picks the composable to render from kind. 0 shows SignInPrompt with the two functions as its
 * callbacks, and any other value passes them to x0.m2_2.c.
 */
package app.home.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

@Composable
internal fun ComposableDispatcher(
    arg0: Function<*>,
    arg1: Function<*>,
    kind: Int,
) {
    when (kind) {
        // For kind 0 both arguments must be no-argument functions, because they are cast to () ->
        // Unit before use.
        0 -> SignInPrompt(callback = arg0 as (() -> Unit), callback2 = arg1 as (() -> Unit))
        else -> x0.m2_2.c(arg0 as ComposableLambda, arg1 as @Composable () -> Unit)
    }
}
