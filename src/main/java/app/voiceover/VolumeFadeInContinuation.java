/*
 * Holds the suspended state of AudioPlayerManager.Companion.volumeFadeIn: the player, duration,
 * start time, step, last result and resume label. invokeSuspend stores the resumed result and
 * calls volumeFadeIn again with this object.
 */
package app.voiceover;

import androidx.media3.exoplayer.ExoPlayer;

import internal.ContinuationImpl;

@internal.DebugMetadata(c = "com.lorsaria.amped.voiceovers.AudioPlayerManager$Companion", f = "AudioPlayerManager.kt", l = {189}, m = "volumeFadeIn")
public final class VolumeFadeInContinuation extends ContinuationImpl {
  public long durationMs;
  public long startTimeMs;
  public long stepMs;
  public Object result;
  public int label;
  public ExoPlayer player;

  public VolumeFadeInContinuation(continuation.Continuation continuation2) {
    super(continuation2);
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    // Setting the sign bit flags the label as a resumption, so volumeFadeIn can tell it is
    // resuming this object.
    this.label |= Integer.MIN_VALUE;
    androidx.media3.exoplayer.e_2 sharedPlayer = AudioPlayerManager.player;
    return AudioPlayerManager.Companion.volumeFadeIn(null, 0L, this);
  }
}
