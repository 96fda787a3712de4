/*
 * Switches the prescreen from its static views to a video player when given a non-empty URL. It
 * hides the icon, caption, overlay and header, then creates an ExoPlayer that is stored on the
 * fragment and bound to playerView. The player is fed a media source assembled from a user-agent
 * data source, an extractor factory, a load error policy and a DRM session manager. Further player
 * calls follow, one of them only when the page number equals the view model's retries count.
 * Finally, the fragment's statusListener is passed to the player.
 */
package app.lesson2

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import logging.Logger

/**
 * shows the player and plays the lesson video when a url is given
 */
class VideoUrlHandler(private val fragment: PreScreenFragment) : (String?) -> Unit {
    override fun invoke(videoUrl: String?) {
        // A null URL throws here, and an empty one leaves every view as it is.
        if (videoUrl!!.length > 0) {
            Logger.log("PRESCREEN Lesson has VIDEO, playing now $videoUrl!")
            fragment.binding!!.apply {
                // hide the other lesson views
                iconImage.visibility = View.GONE
                captionText.visibility = View.GONE
                overlayImage.visibility = View.GONE
                headerBinding.root.visibility = View.GONE
                // Without a context, the views are still hidden but no player is created or shown.
                fragment.context?.let {
                    // show player
                    playerView.visibility = View.VISIBLE
                    // The player is stored on the fragment first, so every later call reaches it
                    // through fragment.exoPlayer.
                    fragment.exoPlayer = ExoPlayer.Builder(it).build()
                    playerView.player = fragment.exoPlayer
                    // The user agent names the app for this context and is handed to the data
                    // source factory.
                    val userAgent = Util.getUserAgent(it, it.applicationInfo.loadLabel(it.packageManager).toString())
                    val dataSourceFactory = DefaultDataSourceFactory(it, userAgent)
                    // Uri.parse accepts any string, so the URL is not validated at this point.
                    val playableMediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                    val extractorFactory = DefaultExtractorsFactory()
                    val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()
                    // Each of these lines throws a NullPointerException if the item built from the
                    // URL has no localConfig.
                    playableMediaItem.localConfiguration!!
                    playableMediaItem.localConfiguration!!
                    playableMediaItem.localConfiguration!!
                    val drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED
                    // Combines the item, data source factory, extractor factory, DRM manager and
                    // error policy built above into a single source for the player.
                    val exoSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory)
                        .setDrmSessionManagerProvider { drmSessionManager }
                        .setLoadErrorHandlingPolicy(loadErrorPolicy)
                        .setContinueLoadingCheckIntervalBytes(1048576)
                        .createMediaSource(playableMediaItem)
                    fragment.exoPlayer?.setMediaSource(exoSource)
                    fragment.exoPlayer?.prepare()
                    // start right away when the page number matches
                    if (fragment.getPreScreenData().numberInPage == fragment.prescreenParentVm.retries) {
                        fragment.exoPlayer?.setPlayWhenReady(true)
                    }
                    // statusListener is handed over whether or not the page number matched.
                    fragment.exoPlayer?.addListener(fragment.statusListener)
                }
            }
        }
    }
}
