/*
 * Player-state callback that reacts only to state 4. It notifies AudioPlayerManager's companion
 * first, then invokes the ClickHandler; all other states do nothing.
 */
package app.voiceover;

import androidx.media3.common.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackEndedRunner implements Player.Listener {
    public final Function0<Unit> onEnded;

    public PlaybackEndedRunner(Function0<Unit> onEnded) {
        this.onEnded = onEnded;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // state 4: playback has ended
        if (state == 4) {
            AudioPlayerManager.Companion.onPlaybackEnded();
            this.onEnded.invoke();
        }
    }
}
