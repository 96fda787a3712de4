/*
 * The full-screen background of the calibration screens: the image at imageUrl, cropped to fill
 * the screen, fading in once it has loaded.
 */
package app.calibration

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun AnimatedSongImage(imageUrl: String) {
    var loaded by remember(imageUrl) { mutableStateOf(false) }
    val alpha by animateFloatAsState(if (loaded) 1f else 0f, tween(1_000), label = "songImageAlpha")
    AsyncImage(
        model = imageUrl,
        contentDescription = "song image",
        contentScale = ContentScale.Crop,
        onSuccess = { loaded = true },
        modifier = Modifier.fillMaxSize().alpha(alpha)
    )
}
