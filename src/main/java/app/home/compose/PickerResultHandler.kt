/*
 * Handles one picked value in one of two ways, chosen by kind. Kind 0 treats the value as a Uri,
 * closes a dialog flag and forwards the Uri. Any other kind treats it as text for the forum view
 * model.
 */
package app.home.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.forum.viewmodel.ForumViewModel

class PickerResultHandler(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The flag is cleared before the callback runs, so it stays false even if the
                // callback throws.
                val uri = value as Uri
                (argument as MutableState<Boolean>).value = false
                (target as OnUriSelected)(uri)
            }
            else -> {
                val bodyText = value as String
                (target as ForumViewModel).resetComments()
                (argument as (String) -> Unit)(bodyText)
            }
        }
    }
}
