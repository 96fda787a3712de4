/*
 * Composable that shows ImageCaptureContent with the picker launcher and the cancel callback. The
 * Uri callback is remembered and only rebuilt when onUriPicked changes, so recompositions pass the
 * same lambda instance.
 */
package app.home.compose

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ProfileUriPicker(
    val onUriPicked: (Uri) -> Unit,
    val launcher: ActionDispatcher,
    val onCancel: () -> Unit,
) {
    @Composable operator fun invoke() {
        val callback = remember(onUriPicked) { { uri: Uri -> onUriPicked(uri) } }
        ImageCaptureContent(callback, launcher, onCancel)
    }
}
