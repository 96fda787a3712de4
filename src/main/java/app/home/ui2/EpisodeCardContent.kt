/*
 * Draws an episode card as a Column. At the top is a full-width thumbnail, 210 dp tall and cropped
 * to fill, with a landscape placeholder. Below it is a red progress bar on a dark gray track.
 */
package app.home.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.streaming.models.ImageSize
import coil.compose.AsyncImage
import com.lorsaria.amped.R
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import modifiers.inset

@Composable
fun EpisodeCardContent(
    episode: StreamingEpisodeModel,
    progress: Float
) {
    // Top Image
    Column {
        // The safe call gives null when the episode has no image, so the image model may be null.
        val thumbnail = episode.image?.getUrl(ImageSize.BIG)
        AsyncImage(
            model = thumbnail,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(210.dp),
            placeholder = painterResource(R.drawable.placeholder_landscape),
            contentScale = ContentScale.Crop,
        )
        // progress is passed straight through. LinearProgressIndicator reads it as a fraction
        // where 0f is empty and 1f is full, so 0.25f fills a quarter of the width.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Bottom)
                .inset(5f),
            color = Color.Red,
            backgroundColor = Color.DarkGray,
        )
    }
}
