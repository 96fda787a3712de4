/*
 * Wraps modal content in an animated container that the caller shows or hides with the visible
 * flag. ModalSheet builds that content from a DialogContent and routes its callbacks to onDismiss.
 */
package forum.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose2.DialogComposables.dialogLayout
import app.dialog.DialogContent

/**
 * Only the exit is customised; the entrance uses AnimatedVisibility's default enter transition.
 */
@Composable
fun ModalOverlay(modifier: Modifier, visible: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // Dùng AnimatedVisibility để tự animate hiện/ẩn
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        exit = fadeOut(animationSpec = tween(300)), /* khi ẩn: mờ dần trong 300ms */
        content = { ModalOverlayBody(visible, onDismiss, content) } )
}

/**
 * Gọi [ModalOverlay] với nội dung modal dựng từ [dialogContent].
 * [dialogContent] phải khác null khi gọi.
 * @see ModalOverlay
 */
@Composable
fun ModalSheet(modifier: Modifier, visible: Boolean, dialogContent: DialogContent?, onDismiss: () -> Unit) =
    ModalOverlay(modifier, visible, onDismiss) {
        // dialogContent!! throws if the content is null when this composes. Both wrappers are
        // remembered with onDismiss as the key, so they are rebuilt only when a different
        // onDismiss is passed.
        dialogLayout(dialogContent!!, remember(onDismiss) { { onDismiss() } }, remember(onDismiss) { { onDismiss() } })
    }
