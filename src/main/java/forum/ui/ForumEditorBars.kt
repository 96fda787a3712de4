/*
 * The rest of the forum editor sheet (SheetContent in ForumComposables.kt): the top bar with the
 * close button and what is being written to, the bottom bar with the gallery and camera pickers and
 * the submit button, the discard-changes dialog, the gallery picker, and prepareEditor, which the
 * sheet runs once when it opens. Closing with unchanged text and images closes at once; any change
 * asks first. Submitting sends through ForumViewModel.postMessage and closes the sheet once the
 * backend has answered.
 */
package forum.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.forum.viewmodel.ForumViewModel
import com.lorsaria.amped.R
import forum.ui2.CommentType
import forum.ui2.CommunityActionData
import forum.ui2.ImageUploadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Close button and the title of what is written to (community, post). */
@Composable
internal fun ForumEditorTopBar(
    post: CommunityActionData,
    title: String,
    body: String,
    images: List<Uri>,
    viewModel: ForumViewModel,
    onClose: () -> Unit,
    titleState: MutableState<TextFieldValue>,
    bodyState: MutableState<TextFieldValue>,
    imagesState: State<List<ImageUploadState>>,
    showDiscard: MutableState<Boolean>,
) {
    val closeIfUnchanged = AttachmentChangeCheck(body, images, viewModel, onClose, bodyState, imagesState, showDiscard)
    Row(
        Modifier.fillMaxWidth().windowInsetsPadding(WindowInsets.statusBars).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = { if (titleState.value.text == title) closeIfUnchanged() else showDiscard.value = true }) {
            Icon(Icons.Default.Close, stringResource(R.string.forum_editor_close), tint = Color.White)
        }
        Text(post.parentTitle, Modifier.weight(1f), color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * Pickers and submit. A post needs a title and a body (showImageBar), a comment or reply a body.
 */
@Composable
internal fun ForumEditorBottomBar(
    onSubmit: () -> Unit,
    titleState: MutableState<TextFieldValue>,
    bodyState: MutableState<TextFieldValue>,
    viewModel: ForumViewModel,
    post: CommunityActionData,
    showImageBar: Boolean,
) {
    val filled = if (post.type == CommentType.POST) showImageBar else bodyState.value.text.isNotBlank()
    // The send sends the fields and the attached images, then the sheet closes (RefreshBoxContent).
    RefreshBoxContent(onSubmit, titleState, bodyState, viewModel, post, filled)()
}

/** Asks whether to drop the changes: onConfirm drops them and closes, onDismiss keeps editing. */
@Composable
internal fun showSheet(modifier: Modifier, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(stringResource(R.string.forum_editor_discard_title)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.forum_editor_discard)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.forum_editor_keep)) } },
    )
}

/** Gallery picker: the system photo picker (images only); the picked uris go to onSelected. */
@Composable
internal fun ImagePicker(onSelected: (List<Uri>) -> Unit) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) onSelected(uris)
    }
    IconButton(onClick = { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) {
        Icon(painterResource(R.drawable.ic_forum_gallery), stringResource(R.string.forum_editor_gallery), tint = Color.White)
    }
}

/**
 * Runs once when the sheet opens: an edited message's uploads become the attached images (as
 * MessageEditorImagesCoroutine does), then the title field takes the focus and the keyboard shows.
 */
internal suspend fun prepareEditor(
    post: CommunityActionData,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    viewModel: ForumViewModel,
) {
    coroutineScope { (MessageEditorImagesCoroutine(post, viewModel, null) as suspend CoroutineScope.() -> Unit)(this) }
    // The Scaffold composes its content during layout, so the field is attached a frame later.
    withFrameNanos { }
    if (runCatching { focusRequester.requestFocus() }.isSuccess) keyboardController?.show()
}
