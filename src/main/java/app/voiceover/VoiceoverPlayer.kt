/*
 * Plays one voice-over prompt from the app's assets on the shared AudioPlayerManager player, fading
 * it in, and calls onFinished when it ends or fails.
 */
package app.voiceover

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.lorsaria.amped.core.MyApp

object VoiceoverPlayer {
    fun play(prompt: VoiceoverPrompt, onFinished: () -> Unit) {
        AudioPlayerManager.releasePlayer()
        val player = ExoPlayer.Builder(MyApp.instance.applicationContext).build()
        player.addListener(PlaybackStateListener(false, onFinished, player))
        player.setMediaItem(MediaItem.fromUri("asset:///${prompt.assetPath}"))
        player.prepare()
        player.play()
        AudioPlayerManager.player = player
    }
}
