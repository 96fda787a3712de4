/*
 * Player-state callback that ignores every state except 4. On state 4 it first tells
 * AudioPlayerManager's companion that playback ended, then runs the supplied callback.
 */
package app.voiceover;

import function.Function0;

import X2.x_2;

import runtime.Unit;

public final class PlaybackEndedListener implements x_2.c_2 {
    public final Function0<Unit> onEnded;

    public PlaybackEndedListener(Function0<Unit> onEnded) {
        this.onEnded = onEnded;
    }

    @Override
    public final void n(int state) {
        // state 4: playback has ended
        if (state == 4) {
            androidx.media3.exoplayer.e_2 sharedPlayer = AudioPlayerManager.player;
            // The manager is notified before the caller's callback, so the callback runs after the
            // shared ended handling.
            AudioPlayerManager.Companion.onPlaybackEnded();
            this.onEnded.invoke();
        }
    }
}
