/*
 * Produces a value chosen by kind from the single untyped argument, casting arg to the type that
 * branch expects; a mismatched argument throws ClassCastException when invoked.
 */
package forum.ui

import app.home.compose.ModuleLambda
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import cache.CachedResponse
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.networking.networking.user.model.Campaign
import handlers.LessonActivityAction
import lesson.LessonDialog
import okhttp3.MediaType.Companion.toMediaType
import state.ElementState

class DeferredValueSupplier(
    private val arg: Any,
    private val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 wraps the string as the initial text of a new mutable TextFieldValue state.
            0 -> mutableStateOf(
                value = TextFieldValue(
                    (arg as String)
                )
            )

            1 -> {
                // A missing header gives null, and toMediaType is skipped.
                val contentType = (arg as CachedResponse).headers["Content-Type"]
                // An unparsable Content-Type header yields no media type
                try {
                    contentType?.toMediaType()
                } catch (_: IllegalArgumentException) {
                    null
                }
            }

            2 -> {
                val dialog = LessonDialog()
                val activity = arg as LessonActivity

                dialog.primaryAction = ModuleLambda(activity, 2)
                dialog.secondaryAction = LessonActivityAction(activity, 3)
                dialog
            }
            // A null state value, data or title all yield null.
            3 -> (arg as State<Campaign?>).value?.data?.title
            // Kind 4 returns the list size; any other kind returns half the element's extent, e.g.
            // extent 12f gives 6f.
            4 -> (arg as List<*>).size
            else -> (arg as ElementState).extent * 0.5f
        }
    }
}
