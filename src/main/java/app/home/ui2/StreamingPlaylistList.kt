/*
 * Emits one PlaylistItem per playlist in list order, passing each one the same spacing and select
 * handler; an empty list emits nothing.
 */
package app.home.ui2

import androidx.compose.runtime.Composable
import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import com.lorsaria.amped.home.ZenleNoVideoSelectHandler

@Composable
fun StreamingPlaylistList(
    playlists: List<StreamingPlaylistModel>,
    spacing: Float,
    viewModel: ZenleNoVideoSelectHandler
) {
    playlists.forEachIndexed { index: Int, _: StreamingPlaylistModel ->
        PlaylistItem(
            playlists[index],
            spacing,
            viewModel
        )
    }
}
