/*
 * Shows a song's artwork as a 72dp square, cropped to fill, with an audio placeholder drawable.
 */
package app.home.lessons

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.veldevia.LevelSongUiModel
import coil.compose.AsyncImage
import com.lorsaria.amped.R

@Composable
fun SongImageContent(song: LevelSongUiModel) {
    AsyncImage(
        model = song.imageUrl ?: song.coverArt,
        contentDescription = "Song image",
        modifier = Modifier.size(72.dp),
        placeholder = painterResource(R.drawable.ic_audio_placeholder),
        error = null,
        fallback = painterResource(R.drawable.ic_audio_placeholder),
        contentScale = ContentScale.Crop
    )
}
