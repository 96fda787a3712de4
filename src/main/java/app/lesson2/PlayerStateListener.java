/*
 * Watches playback state for a VideoHintFragment and ignores every state but 4.
 */
package app.lesson2;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerStateListener implements Player.Listener {

    public final VideoHintFragment owner;

    public PlayerStateListener(VideoHintFragment videoHintFragment) {
        this.owner = videoHintFragment;
    }

    // On state 4 the player is stopped, released and dropped
    @Override
    public final void onPlaybackStateChanged(int i) {
        if (i == 4) {
            ExoPlayer stoppingPlayer = this.owner.player;
            if (stoppingPlayer != null) {
                stoppingPlayer.stop();
            }
            // The field is read again before a(), so each step does its own null check; clearing
            // it last means later callbacks find no player.
            ExoPlayer releasingPlayer = this.owner.player;
            if (releasingPlayer != null) {
                releasingPlayer.release();
            }
            this.owner.player = null;
        }
    }
}
