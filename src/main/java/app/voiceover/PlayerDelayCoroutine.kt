/*
 * Suspends while AudioPlayerManager fades the given player in over 3000 ms.
 */
package app.voiceover

import androidx.media3.exoplayer.e_2

suspend fun playerDelayCoroutine(player: e_2) {
    AudioPlayerManager.fadeIn(player, 3000L)
}
