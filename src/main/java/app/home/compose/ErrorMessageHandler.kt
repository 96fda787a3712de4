/*
 * Sets the shared dialog state to the avatar-update error dialog, whatever message string it
 * receives.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import app.dialog.DialogContent

class ErrorMessageHandler(private val errorState: MutableState<DialogContent?>) : Function1<String, Unit?> {
    override fun invoke(msg: String) {
        val dialogContent = DialogContent.UserAvatarUpdateErrorDialogContent.preset
        errorState.value = dialogContent
    }
}
