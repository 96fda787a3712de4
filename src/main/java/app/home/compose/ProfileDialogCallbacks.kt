/*
 * Runs one of several small actions on target, chosen by kind, behind a single no-argument
 * function type; the secondary constructor wraps a plain lambda as kind 5. Side-effect kinds
 * return Unit, while 4 returns a Boolean, 6 a Pattern or null, and 7 a new TextController. Any
 * kind outside 0 to 7 falls to the last branch, and a target of another type fails its cast at
 * call time.
 */
package app.home.compose

import android.view.View
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.lorsaria.amped.gamemodels.datamodel.Note
import dialog.DialogController
import input.InputSource
import navigation.DeepLinkMatcher
import text.TextController
import java.util.regex.Pattern

/** Shared callback holder; [kind] selects the action run on [target]. */
class ProfileDialogCallbacks(val target: Any?, val kind: Int) : Function0<Any?> {

    constructor(onClick: () -> Unit) : this(onClick, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as (HomeTab) -> Unit)(HomeTab.Profile)
                return Unit
            }
            1 -> {
                (target as SnackbarData).dismiss()
                return Unit
            }
            2 -> {
                (target as ComposeView).visibility = View.GONE
                return Unit
            }
            3 -> {
                (target as MutableState<Boolean>).value = false
                return Unit
            }
            // True when any bend point has a value above zero; an empty point list gives false.
            4 -> return (target as Note).bend.points.any { it.value > 0.0f }
            5 -> {
                (target as () -> Unit).invoke()
                return Unit
            }
            6 -> {
                val pathRegex = (target as DeepLinkMatcher).pathRegex
                // Compiled case-insensitively on every call; a null pathRegex yields null.
                return if (pathRegex != null) Pattern.compile(pathRegex, Pattern.CASE_INSENSITIVE) else null
            }
            7 -> return TextController(target as InputSource)
            else -> {
                (target as DialogController).isShowing.value = false
                return Unit
            }
        }
    }
}
