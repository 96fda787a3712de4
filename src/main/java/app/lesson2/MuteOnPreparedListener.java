/*
 * As soon as a MediaPlayer is prepared, its left and right volumes are set to zero.
 */
package app.lesson2;

import android.media.MediaPlayer;

public final class MuteOnPreparedListener implements MediaPlayer.OnPreparedListener {
  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    mediaPlayer.setVolume(0.0f, 0.0f);
  }
}
