/*
 * Thin static wrappers that create a PlaybackMetrics builder and set a channel count on a
 * TrackChangeEvent builder, passing arguments through unchanged.
 */
package app.media;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class MetricsFactory {
	
	public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
		return new PlaybackMetrics.Builder();
	}
	
	public static void setChannelCount(final TrackChangeEvent.Builder builder, final int channelCount) {
		builder.setChannelCount(channelCount);
	}
}
