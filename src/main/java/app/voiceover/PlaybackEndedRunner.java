/*
 * Player-state callback that reacts only to state 4. It notifies AudioPlayerManager's companion
 * first, then invokes the ClickHandler; all other states do nothing.
 */
package app.voiceover;

import app.home.compose.ClickHandler;

import X2.x_2;

public final class PlaybackEndedRunner implements x_2.c_2 {
    public final ClickHandler onEnded;

    public PlaybackEndedRunner(ClickHandler onEnded) {
        this.onEnded = onEnded;
    }

    @Override
    public final void n(int state) {
        // state 4: playback has ended
        if (state == 4) {
            androidx.media3.exoplayer.e_2 sharedPlayer = AudioPlayerManager.player;
            AudioPlayerManager.Companion.onPlaybackEnded();
            this.onEnded.invoke();
        }
    }
}
