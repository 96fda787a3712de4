/*
 * Lays out every episode in videos as one Column each: a card with the episode image, then the
 * episode's title and description. The item index ties each card to its data. It goes to
 * EpisodeClickAction for clicks and to EpisodeImageContent for the image, and both receive the
 * same list.
 */
package app.home.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.home.PlayEpisodeHandler
import qualatec.VideosListViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EpisodeListContent(
    videos: List<StreamingEpisodeModel>,
    offset: Float,
    onEpisodeClick: PlayEpisodeHandler,
    state: VideosListViewModel
) {
    // Only the index is used here; the callees read the element again through videos[index].
    videos.forEachIndexed { index, _ ->
        Column {
            // offset sets the card width in dp, so 300f gives a 300 dp card, and the height is
            // fixed at 200 dp. Padding comes after width in the chain, so the 16 dp on each side
            // is taken from inside that width, leaving 268 dp for content.
            Card(
                onClick = EpisodeClickAction(index, onEpisodeClick, videos, state),
                modifier = Modifier
                    .width(offset.dp)
                    .height(200.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    .clickable(onClick = NoOpAction),
                shape = RoundedCornerShape(10.dp),
            ) {
                EpisodeImageContent(videos = videos, index = index)
            }
            // Drawn below the card, inside the same Column, for the same episode.
            EpisodeTitleAndDescription(videos[index])
        }
    }
}
