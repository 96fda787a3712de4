/*
 * Trims leading and trailing whitespace from the title and body text. It then passes them, with
 * the post and the dismiss callback, to postMessage on the view model.
 */
package forum.ui

import androidx.compose.runtime.State
import app.forum.viewmodel.ForumViewModel
import forum.ui2.CommunityActionData
import androidx.compose.ui.text.input.TextFieldValue

fun ApplyDateFilter(
    viewModel: ForumViewModel,
    post: CommunityActionData,
    title: State<TextFieldValue>,
    body: State<TextFieldValue>,
    onDismiss: () -> Unit ) {
    val titleText = title.value.text.trim()
    val bodyText = body.value.text.trim()
    viewModel.postMessage(post, titleText, bodyText, onDismiss)
}
