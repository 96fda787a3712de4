/*
 * Plays one fixed info video full screen with the shared onboarding button over it. onClick runs
 * when the video ends and when the button is tapped.
 */
package app.calibration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import app.player.VideoPlayerWithDefaults
import com.lorsaria.amped.core.MyApp

/**
 * As a top-level property, this is built once, when the file's class is first used.
 * MyApp.blobBaseUrl must already hold its final value by then.
 */
val infoVideoLink = MyApp.blobBaseUrl + "info-video-sagavideos-93e512a5-c87f-4310-a923-7b62de520fb1/Info_Video-Result-2024.mpd"

@Composable
fun InfoVideo(onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        VideoPlayerWithDefaults(
            autoPlay = true,
            playbackListener = onClick,
            videoUrl = infoVideoLink,
            modifier = Modifier.fillMaxSize(),
            showControls = false,
            keepScreenOn = false,
        )

        OnboardingButton(
            modifier = Modifier.align(alignment = Alignment.BottomEnd),
            onClick = {
                onClick()
            }
        )
    }
}
