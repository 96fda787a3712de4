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
import androidx.media3.exoplayer.ExoPlayer
import datasources.UserAgentDataSourceFactory
import extractoradapters.ExtractorAdapterFactory
import extractors.ExtractorsBundle
import logging.Logger
import mediaitems.PlaybackItem
import mediautils.MediaUtils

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
                    fragment.exoPlayer = ExoPlayer.b_2(it).a()
                    playerView.player = fragment.exoPlayer
                    // The user agent comes from MediaUtils for this context and is handed to the
                    // data source factory.
                    val userAgent = MediaUtils.userAgent(it)
                    val dataSourceFactory = UserAgentDataSourceFactory(it, userAgent)
                    // Uri.parse accepts any string, so the URL is not validated at this point.
                    val playableMediaItem = PlaybackItem.fromUri(Uri.parse(videoUrl))
                    val extractorFactory = ExtractorAdapterFactory(ExtractorsBundle())
                    val loadErrorPolicy = androidx.media3.exoplayer.upstream.a_2()
                    // Each of these lines throws a NullPointerException if the item built from the
                    // URL has no localConfig.
                    playableMediaItem.localConfig!!
                    playableMediaItem.localConfig!!
                    playableMediaItem.localConfig!!
                    val drmSessionManager = androidx.media3.exoplayer.drm.b_2.a
                    // Combines the item, data source factory, extractor factory, DRM manager and
                    // error policy built above into a single source for the player.
                    val exoSource = androidx.media3.exoplayer.source.l_2(
                        playableMediaItem,
                        dataSourceFactory,
                        extractorFactory,
                        drmSessionManager,
                        loadErrorPolicy,
                        1048576
                    )
                    fragment.exoPlayer?.z0(exoSource)
                    fragment.exoPlayer?.f()
                    // start right away when the page number matches
                    if (fragment.preScreenData.numberInPage == fragment.prescreenParentVm.retries) {
                        fragment.exoPlayer?.B(true)
                    }
                    // statusListener is handed over whether or not the page number matched.
                    fragment.exoPlayer?.V(fragment.statusListener)
                }
            }
        }
    }
}
