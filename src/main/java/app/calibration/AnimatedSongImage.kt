/*
 * The full-screen background of the calibration screens: the image at imageUrl, cropped to fill
 * the screen and slowly zooming in and out while the screen is shown.
 */
package app.calibration

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun AnimatedSongImage(imageUrl: String) {
    val transition = rememberInfiniteTransition(label = "songImage")
    // One zoom cycle takes 20 s, from full size to 10 % larger and back.
    val zoom by transition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(tween(10_000, easing = LinearEasing), RepeatMode.Reverse),
        label = "songImageZoom"
    )
    AsyncImage(
        model = imageUrl,
        contentDescription = "song image",
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxSize().scale(zoom)
    )
}
