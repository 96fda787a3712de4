/*
 * Calls showSongList again with the captured state, callbacks and view model when Compose restarts
 * this scope. The stored flags get bit 1 set and pass through updateChangedFlags before the call,
 * and the second argument is ignored.
 */
package app.home.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.lorsaria.amped.models.VeldeVia

class SongListContent(
    private val state: k0.q0_2,
    private val onAddSong: () -> Unit,
    private val onSongSelected: (VeldeVia) -> Unit,
    private val viewModel: HomeViewModel,
    private val changedFlags: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        showSongList(
            state,
            onAddSong,
            onSongSelected,
            viewModel,
            p1 as Composer,
            updateChangedFlags(changedFlags or 1)
        )
        return Unit
    }
}
