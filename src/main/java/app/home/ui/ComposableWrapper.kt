/*
 * Holds the arguments of one ComposableContent call so that Compose can call it again with the
 * same state and navigator.
 */
package app.home.ui

import app.home.compose.NavigationActionHandler
import com.lorsaria.amped.home.SongDetailClickReference
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs ComposableContent when its recompose scope is invalidated
class ComposableWrapper(
    private val state: NavigationActionHandler,
    private val navigator: SongDetailClickReference,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The incoming Int is not used. Instead, the captured flags get their lowest bit set by
        // OR-ing with 1 and are then passed through updateChangedFlags.
        ComposableContent(state, navigator, composer, updateChangedFlags(changedFlags or 1))
    }
}
