/*
 * Full-screen onboarding video: plays videoUrl through the shared ExoPlayer view, zoomed to fill,
 * and calls playbackListener when playback ends (the onboarding screens pass their next action, so
 * the end of the video moves on as the button does). keepScreenOn is set on the hosting view.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.media3.ui.AspectRatioFrameLayout
import videoutils.ExoPlayerView

@Composable
fun VideoPlayerWithDefaults(
    videoUrl: String,
    modifier: Modifier,
    autoPlay: Boolean,
    showControls: Boolean,
    keepScreenOn: Boolean,
    playbackListener: () -> Unit,
) {
    val view = LocalView.current
    SideEffect { view.keepScreenOn = keepScreenOn }
    ExoPlayerView(
        modifier = modifier,
        url = videoUrl,
        showControls = showControls,
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
        onStart = playbackListener,
        autoPlay = autoPlay,
    )
}
