/*
 * Sets the DRM type on a PlaybackMetrics builder, passing the given int straight through.
 */
package ui.sheet;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {
   public static final void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
      builder.setDrmType(drmType);
   }
}
