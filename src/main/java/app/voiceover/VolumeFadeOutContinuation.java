/*
 * Holds the suspended state of AudioPlayerManager.Companion.volumeFadeOut across a suspension: the
 * player, completion callback, duration, step count, current step index, last result and resume
 * label. On resume, invokeSuspend records the result and re-enters volumeFadeOut with this object.
 */
package app.voiceover;

import androidx.media3.exoplayer.ExoPlayer;

import function.Function0;

import internal.ContinuationImpl;

@internal.DebugMetadata(c = "com.lorsaria.amped.voiceovers.AudioPlayerManager$Companion", f = "AudioPlayerManager.kt", l = {203}, m = "volumeFadeOut")
public final class VolumeFadeOutContinuation extends ContinuationImpl {
  public Function0 onDone;
  public long durationMs;
  public int steps;
  public int stepIndex;
  public Object result;
  public int label;
  public ExoPlayer player;

  public VolumeFadeOutContinuation(continuation.Continuation continuation2) {
    super(continuation2);
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    // The sign bit marks a resumed call while the lower bits keep the label.
    this.label |= Integer.MIN_VALUE;
    androidx.media3.exoplayer.e_2 sharedPlayer = AudioPlayerManager.player;
    return AudioPlayerManager.Companion.volumeFadeOut(null, 0L, null, this);
  }
}
