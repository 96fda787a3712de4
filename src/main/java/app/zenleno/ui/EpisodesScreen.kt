/*
 * Shows a full-width column with a fixed white title above a horizontally scrolling row of series
 * cards taken from the view model. EpisodesScreen reads the view model's seriesList and passes it,
 * with the handler, down to SeriesRow. SeriesRow works out one card width from the current screen
 * width and hands each list entry to PlaylistItem with that width and the same handler.
 */
package app.zenleno.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.ui2.PlaylistItem
import com.lorsaria.amped.R
import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import com.lorsaria.amped.home.ZenleNoVideosHandler
import qualatec.TvSeriesViewModel

@Composable
fun EpisodesScreen(viewModel: TvSeriesViewModel, handler: ZenleNoVideosHandler) {

    // remember has no keys, so the list is read once at first composition and the same reference
    // is kept through later recompositions.
    val seriesList = remember {
        viewModel.seriesList
    }
    Column(modifier = Modifier.fillMaxWidth(1F)) {
        Header()
        SeriesRow(seriesList, handler)
    }
}

@Composable
fun Header() {
    Text(text = "GIBSON TV EPISODES", modifier =
        Modifier
            .padding(start = 16.dp, top = 24.dp),
        color = colorResource(R.color.white),
        fontSize = 24.sp,
        fontFamily = FontFamily(Font(R.font.roboto_regular))
    )
}

@Composable
fun SeriesRow(series: List<StreamingPlaylistModel>, handler: ZenleNoVideosHandler) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // The card width is the screen width divided by 2.5, so on a 400 dp wide screen each card gets
    // 160 dp and about two and a half cards show at once.
    val dividedScreenWidth = screenWidth/2.5F
    LazyRow(modifier = Modifier.fillMaxWidth(1F).padding(start = 16.dp, top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The index is ignored. Every card gets the same width and handler.
        itemsIndexed(series) { _, item ->
            PlaylistItem(item, dividedScreenWidth.value, handler)
        }
    }
}
