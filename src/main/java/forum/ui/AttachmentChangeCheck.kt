/*
 * Click handler that finishes a comment edit only when the text field still holds the expected key
 * and the attached images still match the expected URIs; any mismatch sets the shared showError
 * flag to true instead.
 */
package forum.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.forum.viewmodel.ForumViewModel
import forum.ui2.ImageUploadState

class AttachmentChangeCheck(
    val key : String,
    val uris : List<Uri>,
    val viewModel : ForumViewModel,
    val onComplete : Function0<Unit>,
    val selectionState: MutableState<TextFieldValue>,
    val uriState : State<List<ImageUploadState>>,
    val showError : MutableState<Boolean>
) : Function0<kotlin.Unit>{
    override fun invoke() {
        if (selectionState.value.text == key) {
            val uris = uriState.value.mapNotNull { it.uri }
            // List equality needs the same elements in the same order: with uris [a, b], a state
            // of [a, (null uri), b] maps to [a, b] and matches, while [b, a] sets the error flag.
            if (uris == this.uris) {
                viewModel.resetComments()
                onComplete()
            } else {
                showError.value = true
            }
        } else {
            showError.value = true
        }
    }

}
