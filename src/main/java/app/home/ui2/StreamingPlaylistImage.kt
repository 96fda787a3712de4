/*
 * Shows the selected series' title card image at its big size, with a default banner drawable as
 * the placeholder.
 */
package app.home.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.streaming.models.ImageSize
import com.lorsaria.amped.R
import qualatec.TvSeriesViewModel
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

@Composable
fun StreamingPlaylistImage(
    playlistState: TvSeriesViewModel
) {
    // Keyed on the selected series, so the URL is recomputed only when the selection changes.
    val poster = remember(playlistState.selectedSeries.value) { 
        playlistState.selectedSeries.value?.image?.getUrl(ImageSize.BIG)
    }
    
    AsyncImage(
        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
        model = poster,
        contentDescription = null,
        placeholder = painterResource(R.drawable.ic_default_banner),
        contentScale = ContentScale.FillWidth
    )
}
