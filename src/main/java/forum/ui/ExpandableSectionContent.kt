/*
 * Scaffold body for a comment edit screen: a full-size box, padded by the scaffold's insets, that
 * runs AttachmentChangeCheck when tapped and opens a sheet when that check fails. A remembered
 * showMenu flag is shared by three handlers: AttachmentChangeCheck sets it to true, the sheet's
 * dismiss lambda sets it to false, and DismissAndRunAction resets comments, completes and then
 * clears it.
 */
package forum.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.forum.viewmodel.ForumViewModel
import forum.ui2.ImageUploadState

class ExpandableSectionContent(val key : String,
                                        val uris : List<Uri>,
                                        val viewModel : ForumViewModel,
                                        val onComplete : Function0<Unit>,
                                        val selectionState: MutableState<TextFieldValue>,
                                        val uriState : State<List<ImageUploadState>>) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        p1: PaddingValues
    ) {
        // Created once and starts false; later passes get the same state instance back.
        val showMenu = remember { mutableStateOf(false) }
        // Padding applies the scaffold insets, and consumeWindowInsets marks them as used for
        // descendants; a new AttachmentChangeCheck is built on each pass with the current
        // arguments.
        val modifier = Modifier.fillMaxSize().padding(p1).consumeWindowInsets(p1)
            .clickable(onClick = AttachmentChangeCheck(key, uris, viewModel, onComplete, selectionState, uriState, showMenu))
        Box(modifier) {
            // The sheet exists only while showMenu is true.
            if (showMenu.value) {
                // It is remembered without keys because showMenu is the same instance on every
                // pass.
                val onDismissAction = remember { { showMenu.value = false } }
                // The dismiss-only lambda just closes the sheet, while DismissAndRunAction also
                // resets comments and calls onComplete before closing it.
                showSheet(Modifier.align(Alignment.Center), onDismissAction, DismissAndRunAction(viewModel, onComplete, showMenu))
            }
        }
    }

}
