/*
 * Holds the callbacks and state that a bottom refresh bar needs, and draws the bar through
 * ForumRefreshBox when the object is called as a composable. Dismiss goes straight to
 * viewModel.dismissInput. Submit sends the event and both text values to the view model, then
 * calls onRefresh.
 */
package forum.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.forum.viewmodel.ForumViewModel
import forum.ui2.CommunityActionData as ForumEvent

// Full-width bar kept above the navigation bar and the keyboard.
class RefreshBoxContent(
    val onRefresh: () -> Unit,
    val topState: MutableState<TextFieldValue>,
    val bottomState: MutableState<TextFieldValue>,
    val viewModel: ForumViewModel,
    val event: ForumEvent,
    val isRefreshing: Boolean
) {
    @Composable
    operator fun invoke() {
        // The background comes before the inset padding, so the white covers the area behind the
        // navigation bar and keyboard insets, and the 16/12 dp padding applies inside that.
        ImagePickerBar(
            Modifier
                .fillMaxWidth()
                .background(Color.White, RectangleShape)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .imePadding()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            isRefreshing,
            { viewModel.addImages(it) },
            {
                // Both field values are read when the button is pressed, so the latest text is
                // sent. onRefresh runs only after submit has been called.
                viewModel.submit(event, topState.value, bottomState.value)
                onRefresh()
            }
        )
    }
}
