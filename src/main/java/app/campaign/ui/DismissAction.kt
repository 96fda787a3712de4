/*
 * Serves as a click callback, and calling it more than once just writes false again.
 */
package app.campaign.ui

import androidx.compose.runtime.MutableState

/**
 * Hides whatever [visibleState] controls.
 */
class DismissAction(
    val visibleState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
