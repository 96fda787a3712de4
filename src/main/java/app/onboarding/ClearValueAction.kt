/*
 * A callback that empties a nullable dialog state; in this package, null means no dialog is drawn.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.dialog.DialogContent

class ClearValueAction(val state: MutableState<DialogContent?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
