/*
 * Full-screen player for one streamed video whose id and URL come from the launching intent.
 * onCreate places a VideoFragment that auto-plays the landscape URL. onPause and onBack save
 * progress, writing the duration to prefStore and the position to positionStore and the stream
 * repository. getResumePosition, the VideoCallbacks hook, compares those stored values to choose
 * where playback resumes.
 */
package com.lorsaria.amped.zenleno.activities

import android.os.Bundle
import android.os.Parcelable
import app.showapi.StreamApi
import com.lorsaria.amped.R
import com.lorsaria.amped.navigation.data.StreamingZenleNoVideoData
import com.lorsaria.amped.navigation.data.VideoUrls
import databinding.ActivityVideoMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import app.network.RetrofitProvider
import playback.PlaybackPositionStore
import zenleno.ZenleNoStreamRepository as StreamRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.video.VideoProgressUpdater
import app.audio.ui.BaseActivity
import app.video2.VideoCallbacks
import com.lorsaria.amped.videofragment.VideoFragment

class StreamingZenleNoVideoActivity: BaseActivity(), VideoCallbacks {
    
    companion object{
        const val DEFAULT_VALUE = 0
    }

    val videoData by lazy {
        // Expects a StreamingZenleNoVideoData under the "gibsonvideo" extra; the cast throws if
        // the extra is missing or of another type.
        intent.getParcelableExtra<Parcelable>("gibsonvideo") as StreamingZenleNoVideoData
    }

    private val playerFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.fl_root) as? VideoFragment ?: VideoFragment.newInstance(
            VideoUrls(landscapeUrl = videoData.streamingUrl),
        )
    }

    private val progressStore by lazy { PlaybackPositionStore(0) }

    override fun onBack() {
        savePlaybackProgress()
        onBackPressed()
    }

    /**
     * Returns 0 when getPosition equals the value under the video id in prefStore, which
     * savePlaybackProgress sets to the duration, so a video saved as finished starts over;
     * otherwise it resumes at the stored position.
     */
    override fun getStartPosition(assetId: String): Long {
        val savePostPosition = progressStore.getPosition(videoData.videoId)
        val lastSavePostPosition = progressStore.prefStore?.getLong(videoData.videoId, -1L) ?: -1L
        return if (savePostPosition == lastSavePostPosition) 0L
        else progressStore.getPosition(videoData.videoId)
    }

    override fun onVideoStarted() {
        // nothing more to do
    }

    private val gibsonStreamApi by lazy {
        RetrofitProvider(this).apiRetrofit.create(StreamApi::class.java)
    }
    private val streamRepository by lazy {
        StreamRepository(gibsonStreamApi)
    }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The stream repository under the name the progress report reads it by. */
    val gibsonStreamRepository: Lazy<StreamRepository> = lazy { streamRepository }

    /** A video played to its end is reported watched. */
    override fun onFinished() {
        val total = playerFragment.player?.duration ?: 0L
        scope.launch { VideoProgressUpdater(this@StreamingZenleNoVideoActivity, total, total).notifyVideoWatched() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ActivityVideoMainBinding.inflate(layoutInflater).root)

        // Adds the fragment only on a fresh start; after recreation, the fragment manager restores
        // the one already added.
        if(savedInstanceState == null){
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_root, playerFragment)
                .commit()
        }
    }

    override fun onPause() {
        savePlaybackProgress()
        super.onPause()
    }

    private fun savePlaybackProgress() {
        val total = playerFragment.player?.duration ?: 0L
        val progress = playerFragment.currentPosition

        if (total <= 0 || progress <= 0) return


        val actualProgress: Long=
            if (progress >= total - 2000) {
                Logger.log("video finished current=$total, total=$total")
                total
            } else {
                progress
            }

        progressStore.prefStore?.let { prefs ->
            val editor = prefs.edit()
            editor.putLong(videoData.videoId, total)
            editor.commit()
        }

        progressStore.positionStore?.let { prefs ->
            val editor = prefs.edit()
            editor.putLong("${progressStore.keyPrefix}${videoData.videoId}", actualProgress)
            editor.commit()
        }
        // Sends the same progress and duration through the stream repository on the activity's
        // coroutine scope.
        scope.launch { streamRepository.saveProgress(videoData.videoId, actualProgress, total) }
    }
}
