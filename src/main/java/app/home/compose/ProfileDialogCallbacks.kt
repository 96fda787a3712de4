/*
 * Runs one of several small actions on target, chosen by kind, behind a single no-argument
 * function type; the secondary constructor wraps a plain lambda as kind 5. Side-effect kinds
 * return Unit, while 4 returns a Boolean. Kinds 6, 7 and above were the navigation library's
 * deep-link pattern, a text-input controller and a dialog state of the libraries, which the
 * libraries provide. A target of another type fails its cast at call time.
 */
package app.home.compose

import android.view.View
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.lorsaria.amped.gamemodels.datamodel.Note

/** Shared callback holder; [kind] selects the action run on [target]. */
class ProfileDialogCallbacks(val target: Any?, val kind: Int) : Function0<Any?> {

    constructor(onClick: () -> Unit) : this(onClick, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as (HomeTab) -> Unit)(HomeTab.HOME)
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
            4 -> return (target as Note).pitchBend.points.any { it.semitoneValue > 0.0f }
            // Kind 5, the wrapped lambda of the secondary constructor.
            else -> {
                (target as () -> Unit).invoke()
                return Unit
            }
        }
    }
}
