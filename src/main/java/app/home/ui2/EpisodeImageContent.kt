/*
 * Shows the small thumbnail of the episode at index in videos, cropped and wrapped to its content
 * height. EmptyPlaceholder is emitted after it in the same parent.
 */
package app.home.ui2

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.streaming.models.ImageSize
import coil.compose.AsyncImage
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel

@Composable
internal fun EpisodeImageContent(
    videos: List<StreamingEpisodeModel>,
    index: Int
) {
    // index must lie within videos. The safe call gives a null model when the episode has no
    // thumbnail.
    AsyncImage(
        model = videos[index].image?.getUrl(ImageSize.SMALL),
        contentDescription = "Episode image",
        modifier = Modifier.wrapContentHeight(),
        contentScale = ContentScale.Crop,
    )
    // Emitted after the image, so its place follows the image in whatever layout the caller
    // provides.
    EmptyPlaceholder()
}
