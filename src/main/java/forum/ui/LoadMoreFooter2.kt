/*
 * Draws the footer under the post list by showing the error or loading message with a "Failed to
 * load more posts." prefix and a retry action bound to the view model and feed key.
 */
package forum.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.forum.viewmodel.ForumViewModel

@Composable
fun LoadMoreFooter2(
    errorCode: Int?,
    isLoading: State<Boolean>,
    viewModel: ForumViewModel,
    feedKey: String,
) = showStatus(
    isLoading.value,
    errorCode,
    "Failed to load more posts. ",
    SwitchableAction(viewModel, feedKey, 0)
)
