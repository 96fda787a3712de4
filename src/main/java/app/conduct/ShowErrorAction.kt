/*
 * When invoked, sets the shared load state to Error and does nothing else.
 */
package app.conduct

import androidx.compose.runtime.MutableState

class ShowErrorAction (
    val state: MutableState<LoadState>,
) : () -> Unit {
    override fun invoke() {
        state.value = LoadState.Error
    }
}
