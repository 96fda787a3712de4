/*
 * Composes the post editor's body inside a content slot that receives inner padding. A scrolling
 * column holds the title field, the body field and the image strip, and each one writes its edits
 * back into the MutableState it was given. When showMenu is true, a sheet is drawn over the
 * column. Confirming the sheet clears the view model's comments, runs onDismiss and hides the
 * sheet.
 */
package forum.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forum.viewmodel.ForumViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.photopicker.ImagePreviewPanel
import forum.ui2.ImageUploadState

/**
 * Editor body: title and body fields, attached images and an optional closing sheet.
 */
private class ForumColumnContent(
    private val listState: FocusRequester,
    private val titleState: MutableState<TextFieldValue>,
    private val bodyState: MutableState<TextFieldValue>,
    private val postsState: State<List<ImageUploadState>>,
    private val viewModel: ForumViewModel,
    private val showMenu: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) : @Composable (PaddingValues) -> Unit {
    @OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(inner: PaddingValues) {
        // Remembered so the scroll position survives recomposition.
        val scrollState = rememberScrollState()
        // The Box lets the sheet be drawn on top of the column and centred with align.
        Box {
            // The inner padding is consumed as window insets so descendants don't apply it again.
            // The 20dp horizontal padding comes after verticalScroll, so it sits inside the
            // scrolling area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(inner)
                    .consumeWindowInsets(inner)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 20.dp)
            ) {
                // Remembered so the title field gets the same instance on every recomposition.
                val relocationRequester: BringIntoViewRequester = remember { BringIntoViewRequester() }
                val scope: CoroutineScope = rememberCoroutineScope()
                // Only the title field receives the scope, listState and relocationRequester; the
                // body field gets just its value and a setter.
                ForumEditorTitle(titleState.value, scope, listState, relocationRequester) { s: TextFieldValue -> titleState.value = s }
                EditorBody(bodyState.value) { s: TextFieldValue -> bodyState.value = s }
                // The removal callback forwards its argument straight to viewModel.dismissComment.
                ImagePreviewPanel(postsState.value, NoOpConsumer.ignoreNumber, MultiActionLambda(viewModel, 0) as (ImageUploadState) -> Unit)
                Spacer(Modifier.height(8.dp))
            }
            if (showMenu.value) {
                // The first lambda only hides the sheet. The second resets comments, runs
                // onDismiss and then hides the sheet.
                showSheet(Modifier.align(Alignment.Center), { showMenu.value = false }, {
                    viewModel.resetComments()
                    onDismiss()
                    showMenu.value = false
                })
            }
        }
    }
}

/** The editor sheet's content slot (SheetContent's Scaffold body). */
@Composable
internal fun ForumReplyEditorContent(
    padding: PaddingValues,
    focusRequester: FocusRequester,
    titleState: MutableState<TextFieldValue>,
    bodyState: MutableState<TextFieldValue>,
    imagesState: State<List<ImageUploadState>>,
    viewModel: ForumViewModel,
    showMenu: MutableState<Boolean>,
    onDismiss: () -> Unit,
) {
    // The text and images the editor opened with: a tap beside the fields closes it when they are
    // unchanged and asks otherwise (ExpandableSectionContent).
    val key = remember { bodyState.value.text }
    val uris = remember { imagesState.value.mapNotNull { it.uri } }
    Box {
        ExpandableSectionContent(key, uris, viewModel, onDismiss, bodyState, imagesState)(padding)
        ForumColumnContent(focusRequester, titleState, bodyState, imagesState, viewModel, showMenu, onDismiss)(padding)
    }
}
