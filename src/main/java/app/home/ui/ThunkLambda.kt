package app.home.ui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import com.lorsaria.amped.gamemodels.datamodel.Note

/**
 * Provides zero-argument callbacks chosen by kind: running a wrapper, building a fret-based key
 * for a note, or creating a closed DrawerState with the stored confirm function.
 */
class ThunkLambda(private val target: Any?, private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 ran a ComposableWrapper, a restart lambda that takes the Composer by hand (out of the build).
            // Fret 3, for example, gives note_3.
            1 -> { val m = target as Note; "note_${m.fret}" }
            else -> { val t = target as (DrawerValue) -> Boolean; DrawerState(DrawerValue.Closed, t) }
        }
}
