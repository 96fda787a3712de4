/*
 * When invoked, sets the shared load state back to Idle and does nothing else.
 */
package app.conduct

import androidx.compose.runtime.MutableState

class ShowIdleAction (
    val state: MutableState<LoadState>,
) : () -> Unit {
    override fun invoke() {
        state.value = LoadState.Idle
    }
}
