/*
 * Builds the forum post editor sheet in Compose. CloseableSheet wraps SheetContent in an animated
 * panel, and SheetContent owns the title, body and image-dismissal state that it shares with the
 * top bar, bottom bar and content slots of a Scaffold. The title and body fields hold no state of
 * their own: each edit goes out through onTextUpdated and comes back as the new value, so the
 * caller's state is the single source of the text. Both fields get the same transparent look from
 * editorTextFieldStyle.
 */
package forum.ui

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.forum.viewmodel.ForumViewModel
import app.home.ui2.AnimatedPanel
import forum.ui2.CommunityActionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The field shows only the body value the caller passes back, so dropping an edit in onTextUpdated
 * leaves the displayed text unchanged.
 */
@Composable
internal fun EditorBody(body: TextFieldValue, onTextUpdated: (TextFieldValue) -> Unit) {
    TextField(
            value = body,
            onValueChange = { onTextUpdated(it) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = LocalTextStyle.current.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296286)),
            ),
            placeholder = ForumEditorSlots.bodyPlaceholder,
            colors = editorTextFieldStyle(),
    )
}

/**
 * Single-line title field that can be focused through the supplied FocusRequester and scrolls
 * itself into view when it gains focus.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ForumEditorTitle(
    title: TextFieldValue,
    scope: CoroutineScope,
    focusRequester: FocusRequester,
    bringIntoView: BringIntoViewRequester,
    onTextUpdated: (TextFieldValue) -> Unit,
) {
    TextField(
            value = title,
            onValueChange = { onTextUpdated(it) },
            modifier =
                    Modifier.fillMaxWidth()
                            .focusRequester(focusRequester)
                            .bringIntoViewRequester(bringIntoView)
                            .onFocusChanged { focusState ->
                                if (focusState.isFocused) {
                                    // Every focus gain launches a new coroutine in the caller's
                                    // scope. It waits 200 ms and then asks the enclosing
                                    // scrollable parents to bring the field into view.
                                    scope.launch {
                                        delay(200)
                                        bringIntoView.bringIntoView()
                                    }
                                }
                            },
            textStyle = LocalTextStyle.current.copy(
                    color = Color.White,
                    fontSize = 24.sp,
                    fontFamily = FontFamily(Font(2131296273)),
            ),
            placeholder = ForumEditorSlots.titlePlaceholder,
            singleLine = true,
            colors = editorTextFieldStyle(),
    )
}

/**
 * Transparent container and indicator colors leave the fields with no background or underline in
 * either focus state. Only the label color differs: white when focused and grey when unfocused.
 */
@Composable
internal fun editorTextFieldStyle(): TextFieldColors =
        TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedLabelColor = Color.White,
                unfocusedLabelColor = Color(0xFF9AA0A6),
        )

/**
 * Lays out the two pickers at the start of a row, with a weighted Spacer pushing the button to the
 * far end.
 */
@Composable
internal fun ImagePickerBar(
        modifier: Modifier,
        enabled: Boolean,
        onSelected: (List<Uri>) -> Unit,
        onImageDismiss: () -> Unit,
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ImagePicker(onSelected)
            photoPicker(onSelected)
            Spacer(Modifier.weight(1f))
            // The enabled flag gates the click, so onImageDismiss fires only while enabled is
            // true. When disabled, the button switches to the dark grey colors.
            Button(
                    onClick = onImageDismiss,
                    modifier = Modifier.height(44.dp),
                    enabled = enabled,
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFFFC107),
                            contentColor = Color.Black,
                            disabledContainerColor = Color(0xFF2A2A2A),
                            disabledContentColor = Color(0xFF9CA3AF),
                    ),
                    content = ForumEditorSlots.submitButtonContent,
            )
        }
    }
}

/**
 * Shows the editor inside an AnimatedPanel driven by visible. onCloseAfterAcnimationFinished is
 * handed to the panel as its onDismiss, while onClose is passed down to the editor.
 */
@Composable
fun CloseableSheet(
    visible: Boolean,
    data: CommunityActionData?,
    viewModel: ForumViewModel,
    onCloseAfterAcnimationFinished: () -> Unit,
    onClose: () -> Unit,
) {
    AnimatedPanel(
            modifier = Modifier.fillMaxSize(),
            visible = visible,
            onClose = onCloseAfterAcnimationFinished,
    ) {
        // Precondition: data must be non-null whenever the panel composes its content. The same
        // onClose is passed for both the close slot and the submit slot.
        SheetContent(viewModel, data!!, onClose, onClose)
    }
}

@Composable
internal fun SheetContent(viewModel: ForumViewModel, post: CommunityActionData, onClose: () -> Unit, onSubmit: () -> Unit) {
    val title = post.message?.title.orEmpty()
    // The initializer runs only on first composition, so later changes to post do not reset the
    // field. TextFieldValue.Saver keeps both the text and the selection across configuration
    // changes. A null editItem starts the field empty.
    val titleState = rememberSaveable(stateSaver = TextFieldValue.Saver, init = DeferredValueSupplier(title, 0) as () -> MutableState<TextFieldValue>)
    val body = post.message?.text.orEmpty()
    val bodyState = rememberSaveable(stateSaver = TextFieldValue.Saver, init = DeferredValueSupplier(body, 0) as () -> MutableState<TextFieldValue>)
    val imagesState = viewModel.commentsFlow.collectAsState()
    // Uris of the images present when the editor opened
    val images = remember { imagesState.value.mapNotNull { it.uri } }
    // This is recomputed on every recomposition from the current text. For example, a title of
    // "Hi" with a body of "  " gives false, because a blank body fails isNotBlank.
    val showImageBar = titleState.value.text.isNotBlank() && bodyState.value.text.isNotBlank()
    // Plain remember, so unlike the title and body this flag returns to false after a
    // configuration change. The top bar and the content slot share it.
    val isImageDismissed = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The Unit key makes prepareEditor run once when the sheet enters composition, not on each
    // recomposition. It is cancelled if the sheet leaves composition.
    LaunchedEffect(Unit) {
        prepareEditor(post, focusRequester, keyboardController, viewModel)
    }
    // The system bar insets make the padding given to the content slot keep the editor clear of
    // the status and navigation bars.
    Scaffold(
            topBar = {
                ForumEditorTopBar(post, title, body, images, viewModel, onClose, titleState, bodyState, imagesState, isImageDismissed)
            },
            bottomBar = {
                ForumEditorBottomBar(onSubmit, titleState, bodyState, viewModel, post, showImageBar)
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets.systemBars,
    ) { padding ->
        ForumReplyEditorContent(padding, focusRequester, titleState, bodyState, imagesState, viewModel, isImageDismissed, onClose)
    }
}
