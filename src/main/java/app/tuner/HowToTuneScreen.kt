/*
 * Renders a navigation destination with a full-size video player and a close button stacked at the
 * top-right corner. Both share one remembered visibility flag that starts false. Only the close
 * button's action sets that flag to true, and it then navigates up. Dismissing the player
 * navigates up without changing the flag.
 */
package app.tuner

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorsaria.amped.core.MyApp
import app.player.VideoPlayerWithDefaults
import widgets.CloseButton

internal class HowToTuneScreen(
        private val navController: NavHostController
    ) {

        @Composable
        operator fun invoke(
            animatedContentScope: AnimatedContentScope,
            backStackEntry: NavBackStackEntry
        ) {
            // The flag is remembered only while this destination stays in composition, so it
            // starts at false again each time the screen is composed afresh.
            val videoVisible = remember { mutableStateOf(false) }
            Box(modifier = Modifier.fillMaxSize()) {
                VideoPlayerWithDefaults(
                    videoUrl = MyApp.blobBaseUrl + "howtotune-mp4-sagavideos-8e7c6310-e24a-4e22-8852-a19d994c0ade/HowToTune.mpd",
                    keepScreenOn = !videoVisible.value, autoPlay = true, showControls = true,
                    playbackListener = NavigateBackAction(navController),
                    modifier = Modifier.fillMaxSize()
                )
                CloseButton(
                    Modifier.align(Alignment.TopEnd),
                    ShowAndNavigateAction(navController, videoVisible)
                )
            }
        }
    }
