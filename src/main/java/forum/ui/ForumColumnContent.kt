/*
 * Composes the post editor's body inside a content slot that receives inner padding. A scrolling
 * column holds the title field, the body field and the image strip, and each one writes its edits
 * back into the MutableState it was given. When showMenu is true, a sheet is drawn over the
 * column. Confirming the sheet clears the view model's comments, runs onDismiss and hides the
 * sheet.
 */
package forum.ui

import androidx.compose.foundation.ExperimentalLayoutApi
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

/**
 * Editor body: title and body fields, attached images and an optional closing sheet.
 */
private class ForumColumnContent(
    private val listState: W0.z_2,
    private val titleState: MutableState<F1.H_2>,
    private val bodyState: MutableState<F1.H_2>,
    private val postsState: MutableState<List<String>>,
    private val viewModel: ForumViewModel,
    private val showMenu: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) : @Composable (PaddingValues) -> Unit {
    @OptIn(ExperimentalLayoutApi::class)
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
                val relocationRequester: p0.b_2 = remember { p0.d_2() }
                val scope: CoroutineScope = rememberCoroutineScope()
                // Only the title field receives the scope, listState and relocationRequester; the
                // body field gets just its value and a setter.
                StandardTextField(titleState.value, scope, listState, relocationRequester) { s: F1.H_2 -> titleState.value = s }
                BodyTextField(bodyState.value) { s: F1.H_2 -> bodyState.value = s }
                // The removal callback forwards its argument straight to viewModel.dismissComment.
                ImageStrip(postsState.value, NoOpConsumer.forImages) { viewModel.dismissComment(it) }
                Spacer(Modifier.height(8.dp))
            }
            if (showMenu.value) {
                // The first lambda only hides the sheet. The second resets comments, runs
                // onDismiss and then hides the sheet.
                CloseableSheet(Modifier.align(Alignment.Center), { showMenu.value = false }, {
                    viewModel.resetComments()
                    onDismiss()
                    showMenu.value = false
                })
            }
        }
    }
}
