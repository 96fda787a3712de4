/*
 * Produces a value chosen by kind from the single untyped argument, casting arg to the type that
 * branch expects; a mismatched argument throws ClassCastException when invoked.
 * Two merged branches were library lambdas, which the real libraries provide: Coil's
 * CacheResponse.contentType (parsing the cached Content-Type header) and Compose Material's
 * PullRefreshState.adjustedDistancePulled (half the pulled distance). Kind 2 builds the headphone
 * screen LessonActivity shows (WelcomeFragment) with its dismiss and back-key actions.
 */
package forum.ui

import app.home.compose.ModuleLambda
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.networking.networking.user.model.Campaign
import handlers.LessonActivityAction
import app.welcome.WelcomeFragment as LessonDialog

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

            2 -> {
                val dialog = LessonDialog()
                val activity = arg as LessonActivity

                dialog.dismissAction = ModuleLambda(activity, 2)
                dialog.backPressedCallback = LessonActivityAction(activity, 3)
                dialog
            }
            // A null state value, data or title all yield null.
            3 -> (arg as State<Campaign?>).value?.data?.title
            // Kind 4 returns the list size.
            else -> (arg as List<*>).size
        }
    }
}
