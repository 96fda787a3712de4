/*
 * Draws ImageCaptureContent with the captured picker callback, action dispatcher and dismiss
 * action, in that order; the composer arguments are unused.
 */
package app.home.compose

import android.net.Uri
import androidx.compose.runtime.Composer

private class UriPickerLambda(
    private val onUriPicked: (Uri?) -> Unit,
    private val state: ActionDispatcher,
    private val onDismiss: () -> Unit,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, change: Int) =
        ImageCaptureContent(onUriPicked, state, onDismiss)
}
