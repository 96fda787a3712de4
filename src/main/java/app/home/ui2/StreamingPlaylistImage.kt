/*
 * Shows the selected series' title card image at its big size, with a default banner drawable as
 * the placeholder.
 */
package app.home.ui2

import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.p
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.streaming.models.ImageSize
import com.lorsaria.amped.R
import qualatec.TvSeriesViewModel
import resources.IconResolver

@Composable
fun StreamingPlaylistImage(
    playlistState: TvSeriesViewModel
) {
    // Keyed on the selected series, so the URL is recomputed only when the selection changes.
    val poster = remember(playlistState.selectedSeries.value) { 
        playlistState.selectedSeries.value?.titleCardImage?.getUrl(ImageSize.BIG)
    }
    
    N4.b(
        modifier = Modifier.d(1f).p(),
        model = poster,
        contentDescription = null,
        placeholder = IconResolver.painter(R.drawable.ic_default_banner),
        contentScale = o1.j_2.d
    )
}
