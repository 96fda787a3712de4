/*
 * Calling it sets the dialog state to null, which removes a dialog driven by that state.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import app.dialog.DialogContent

class ClearValueAction(private val pictureState: MutableState<DialogContent?>):()->Unit{
    override fun invoke()=run { pictureState.value= null}
}
