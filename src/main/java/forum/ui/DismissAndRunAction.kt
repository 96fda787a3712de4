/*
 * Dismiss handler that clears the view model's comments, runs the caller's dismiss callback, and
 * then hides the dialog by setting showDialog to false, in that order.
 */
package forum.ui

import androidx.compose.runtime.MutableState
import app.forum.viewmodel.ForumViewModel

class DismissAndRunAction(val viewModel: ForumViewModel, val onDismiss: Function0<kotlin.Unit>, val showDialog: MutableState<Boolean>) : Function0<kotlin.Unit>{
    override fun invoke(){
        viewModel.resetComments()
        onDismiss()
        showDialog.value = false
    }

}
