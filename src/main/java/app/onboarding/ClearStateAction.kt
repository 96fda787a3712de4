/*
 * Dismisses a dialog by setting the shared dialog state to null, which hides any alert that reads
 * it.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.dialog.DialogContent

class ClearStateAction(
    val state: MutableState<DialogContent?>
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
