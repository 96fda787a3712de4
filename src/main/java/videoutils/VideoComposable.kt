/*
 * Compose wrapper around a single remembered ExoPlayer: one effect loads the URL and keeps polling
 * progress, another plays or pauses whenever autoPlay changes, and a disposable effect registers a
 * lifecycle observer and releases the player when it goes away. The player is shown through an
 * AndroidView hosting a PlayerView, with a bottom progress bar and a centred spinner overlaid
 * while their state flags are true; the polling coroutine's listener clears those flags. A second
 * composable fills in a default video URL chosen by device type.
 */
package videoutils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.composeWidgets.CircularProgress
import app.imageloading.ScreenSizeUtils.isTablet
import images.ImageUrlResolver
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Ref

@Composable
fun ExoPlayerView(
    modifier: Modifier,
    url: String,
    showControls: Boolean = true,
    scalingMode: Int = 0,
    resizeMode: Int,
    showProgress: Boolean = false,
    onStart: () -> Unit,
    autoPlay: Boolean,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Created once for this composable; every effect and the view factory share this instance, so
    // nothing may use it after the dispose block releases it.
    val player = remember { ExoPlayer.Builder(context).build() }
    val isLoading = remember { mutableStateOf(true) }
    val progress = remember { mutableStateOf(0f) }
    // Seeded from showProgress only on first composition; later changes of the argument are
    // ignored, and the flag is cleared when playback ends.
    val isProgressBarVisibleOnLoad =
        remember { mutableStateOf(showProgress) }
    val startTime = Ref.LongRef()

    // Keyed on player, so the coroutine runs for the lifetime of this composable and a later url
    // change does not reload the media.
    LaunchedEffect(player) {
        ProgressPollingCoroutine(
            this,
            url,
            player,
            progress,
            scalingMode,
            startTime,
            onStart,
            isProgressBarVisibleOnLoad,
            isLoading
        )
    }
    LaunchedEffect(autoPlay) {
        // pause() clears the playWhenReady flag that the polling setup sets to true.
        if (autoPlay) player.play() else player.pause()
    }
    DisposableEffect(lifecycleOwner, player) {
        val lifecycleObserver = LifecycleObserver(
            player = player
        )
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Runs when the composable leaves composition or a key changes; the player is released
        // here and the observer detached.
        onDispose {
            player.release()
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AndroidView(
            factory = PlayerViewFactory(
                context = context,
                useController = showControls,
                player = player,
                resizeMode = resizeMode
            ),
        )

        // Show playback progress until the video ends
        if (isProgressBarVisibleOnLoad.value) {
            // Progress is passed as a lambda so the bar reads the polled value when it draws;
            // remember keeps the same getter instance across recompositions.
            LinearProgressIndicator(
                progress = remember { ProgressValueGetter(progress) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .align(Alignment.BottomCenter),
                color = Color.White,
                trackColor = colorResource(id = 2131099835),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = LinearProgressStyleLambda(),
            )
        }

        // Show loading spinner until the video starts playing
        if (isLoading.value) {
            CircularProgress(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
fun VideoPlayerWithDefaults(
    url: String? = null,
    showControls: Boolean,
    scalingMode: Int,
    resizeMode: Int,
    modifier: Modifier,
    showProgress: Boolean = false,
    autoPlay: Boolean = false,
    onStart: () -> Unit = EmptyCallback(),
) {
    ExoPlayerView(
        url = url ?: if (isTablet()) {
            ImageUrlResolver.getImageUrl(
                MyApp.blobBaseUrl,
                "introscreens-homefeedloopvideos-314338ad-0c81-4017-b419-0c4c090/IntroScreens-Video-Tablet.mpd"
            )
        } else {
            ImageUrlResolver.getImageUrl(
                MyApp.blobBaseUrl,
                "introscreens-homefeedloopvideos-d03556b2-a807-497c-ba61-ada1af9/IntroScreens-Video-Mobile.mpd"
            )
        },
        autoPlay = autoPlay,
        scalingMode = scalingMode,
        resizeMode = resizeMode,
        modifier = modifier.fillMaxWidth(),
        showControls = showControls,
        showProgress = showProgress,
        onStart = onStart,
    )
}

/**
 * The onboarding videos' player: plays url once, asks onVideoEnd when it has ended, and stops once
 * isFinished (a button was tapped), unless keepPlayingDuringAnimation keeps it running until the
 * screen leaves.
 */
@Composable
fun VideoPlayerWithDefaults(
    url: String,
    onVideoEnd: () -> Unit,
    modifier: Modifier,
    isFinished: Boolean,
    showControls: Boolean,
    keepPlayingDuringAnimation: Boolean,
) {
    val context = LocalContext.current
    val player = remember { ExoPlayer.Builder(context).build() }
    DisposableEffect(player, url) {
        val listener = object : androidx.media3.common.Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == androidx.media3.common.Player.STATE_ENDED) onVideoEnd()
            }
        }
        player.addListener(listener)
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
        onDispose {
            player.removeListener(listener)
        }
    }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    LaunchedEffect(isFinished) {
        if (isFinished && !keepPlayingDuringAnimation) player.pause()
    }
    AndroidView(
        factory = PlayerViewFactory(context, showControls, player, androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM),
        modifier = modifier,
    )
}
