/*
 * Suspends while AudioPlayerManager fades the given player in over 3000 ms.
 */
package app.voiceover

import androidx.media3.exoplayer.ExoPlayer

suspend fun playerDelayCoroutine(player: ExoPlayer) {
    AudioPlayerManager.fadeIn(player, 3000L)
}
