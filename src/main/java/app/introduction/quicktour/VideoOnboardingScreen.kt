/*
 * Plays an onboarding video above the Next and Skip buttons. When playback ends and the caller
 * agrees, the buttons slide up toward the middle of the screen. The player's end callback asks
 * onVideoEnded whether to move them, and that answer switches an animated offset computed from the
 * screen height and the measured height of the button block. Either button tap marks the video as
 * finished for the player before the caller's handler runs.
 */
package app.introduction.quicktour

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.LayoutCoordinates
import app.home.ui.StateLambda
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import videoutils.VideoPlayerWithDefaults

object VideoOnboardingScreen {

    @Composable
    fun Content(
        url: String,
        nextText: String,
        onNext: () -> Unit,
        skipText: String,
        onSkip: () -> Unit,
        onVideoEnded: () -> Boolean
    ) {
        // The video player is left out in previews
        val isPreview = LocalInspectionMode.current
        // This is set only from onVideoEnded's result, so returning false keeps the buttons at the
        // bottom even after the video ends.
        var videoEnded = remember { mutableStateOf(false) }
        // Becomes true on either button tap and is never reset here; it is passed to the player as
        // isFinished.
        var finalTap = remember { mutableStateOf(false) }
        var screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // Holds the height in pixels, recorded after layout by onGloballyPositioned and converted
        // to dp only when the raised offset is computed.
        var buttonHeight = remember { mutableStateOf(0) }
        // A negative offset moves the block up. For example, an 800 dp screen with a 120 dp button
        // block gives a target of -(400 - 60) = -340 dp, reached over 600 ms.
        val animatedOffset by animateDpAsState(
            targetValue = if (videoEnded.value) {
                // Move buttons up from the bottom towards the middle of the screen
                -(screenHeight / 2 - with(LocalDensity.current) { buttonHeight.value.toDp() } / 2)
            } else {
                // Start at the bottom
                0.dp
            },
            animationSpec = tween(
                durationMillis = 600,
                easing = EaseInOut
            )
        )

        // Bottom arrangement keeps the buttons at the base, including in previews where the player
        // is absent. The offset moves them only when drawn, without changing the space the layout
        // reserves.
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Video player - always play continuously
            // (video will continue playing when buttons appear)
            if (!isPreview) {
                // weight(1f) gives the player all the height the buttons leave free, which pushes
                // the button block to the bottom of the column.
                VideoPlayerWithDefaults(
                    url = url,
                    onVideoEnd = { videoEnded.value = onVideoEnded() },
                    modifier = Modifier.weight(1f),
                    isFinished = finalTap.value,
                    showControls = false,
                    keepPlayingDuringAnimation = true
                )
            }

            // Buttons section (moves up when video ends)
            OnboardingButtons.BottomBar(
                modifier = Modifier
                    .offset(y = animatedOffset)
                    .onGloballyPositioned(StateLambda(buttonHeight, 2) as (LayoutCoordinates) -> Unit),
                nextText = nextText,
                skipText = skipText,
                onNext = {
                    finalTap.value = true
                    onNext()
                },
                onSkip = {
                    finalTap.value = true
                    onSkip()
                }
            )
        }
    }
}
