/*
 * Plays an audio resource once, through a MediaPlayer created once per resource and kept across
 * recompositions. A VoiceOverRestarter built from that player observes the current lifecycle
 * owner, and PlayerLifecycleEffect supplies the dispose step when the owner or player changes.
 * Every step accepts a null player.
 */
package audioutils

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.LocalLifecycleOwner
import logging.Logger

@Composable
fun LocalVoiceOver(
    context: Context,
    resId: Int,
    loop: Boolean = false,
    autoStart: Boolean = true,
    onStart: () -> Unit = {},
    onCompletion: () -> Unit = {}
) {
    // The onStart argument is never called; this no-op runs in its place.
    val startAction: () -> Unit = {}

    val playerEnabled = LocalInspectionMode.current

    LaunchedEffect(resId) {
        Logger.log("LocalVoiceOver $resId")
    }

    // Keyed on resId, a new resId creates a new player; the player is null in
    // inspection mode or for resource 0.
    val player = remember(resId) {
        if (playerEnabled || resId == 0) {
            return@remember null
        }

        MediaPlayer.create(context, resId).apply {
            isLooping = false
            setOnCompletionListener {
                onCompletion()
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, player) {
        val lifecycleObserver = VoiceOverRestarter(player)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        PlayerLifecycleEffect(lifecycleOwner, lifecycleObserver, player)
    }

    LaunchedEffect(player) {
        player?.start()
        startAction()
    }
}
