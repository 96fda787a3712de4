/*
 * Builds an ExoPlayer progressive media source that plays a file from the app's raw resources,
 * given its resource id. The raw-resource URI is read through DefaultDataSourceFactory, whose data
 * sources handle that URI scheme. The default extractors probe the container format, and the
 * default policy decides on retries after load errors.
 */
package app.imageloading

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import app.media.UserAgentProvider

object RawMediaSourceFactory {
    fun createRawMediaSource(
        context: Context,
        resId: Int
    ): ProgressiveMediaSource {
        val userAgent: String = UserAgentProvider.getUserAgent(context)
        val rawResourceUri: Uri = RawResourceDataSource.buildRawResourceUri(resId)

        val factory: DefaultDataSourceFactory =
            DefaultDataSourceFactory(context, userAgent)

        val extractorsFactory = DefaultExtractorsFactory()

        val policy = DefaultLoadErrorHandlingPolicy()
        return ProgressiveMediaSource.Factory(factory, extractorsFactory)
            .setLoadErrorHandlingPolicy(policy)
            .createMediaSource(MediaItem.fromUri(rawResourceUri))
    }
}
