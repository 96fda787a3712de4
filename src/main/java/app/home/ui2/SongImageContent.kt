/*
 * Loads an image with Coil from the given string, then draws a share icon at its intrinsic,
 * unscaled size; both are emitted straight into the caller's layout, which decides how they are
 * arranged.
 */
package app.home.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorsaria.amped.R

@Composable
fun SongImageContent(title: String?) {
    // A null title skips loading and shows the fallback drawable, while the placeholder appears
    // during a running load.
    AsyncImage(
        model = title,
        contentDescription = "Song image",
        modifier = Modifier.size(72.dp),
        placeholder = painterResource(R.drawable.song_placeholder),
        fallback = painterResource(R.drawable.song_placeholder)
    )
    Image(
        painter = painterResource(R.drawable.ic_share),
        contentDescription = "Song image",
        modifier = Modifier.wrapContentSize(),
        contentScale = ContentScale.None
    )
}
