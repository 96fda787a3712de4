/*
 * Plays a video lesson from the VideoData passed in the intent. It also ends the screen on skip,
 * close, playback end or back. All four paths go through finish(), which hands back the lesson's
 * result, if there is one, before closing.
 */
package com.lorsaria.amped.videoactivity

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.commitNow
import app.audio.ui.BaseActivity
import app.video2.RepeatMode
import app.video2.VideoCallbacks
import com.lorsaria.amped.videofragment.VideoFragment
import com.lorsaria.amped.navigation.data.VideoData
import logging.Logger
import app.tasks.LogHelper.log as logClickEvent

class VideoActivity: BaseActivity(), VideoCallbacks {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Read on first use; the cast throws if the "VIDEO_KEY" extra is missing or is not a
     * VideoData.
     */
    private val videoData by lazy {
        intent.getParcelableExtra<Parcelable>("VIDEO_KEY") as VideoData
    }

    /**
     * Built once on first use, so onCreate on a fresh start is the point where the intent's
     * videoUrls are first read.
     */
    private val playerFragment  by lazy {
        // 2131099749 is a colour resource id
        VideoFragment.Factory.newInstance(videoData.videoUrls, 2131099749, RepeatMode.DONT_REPEAT)
    }

    override fun onSkip() {
        logClickEvent(Logger, "onClick skip video lesson", arrayOf<Any>(), "onClick skip video lesson")
        Logger.logEvent("Skip pressed")
        finish()
    }

    override fun onClose() {
        logClickEvent(Logger, "onClick close video lesson", arrayOf<Any>(), "onClick close video lesson")
        Logger.logEvent("close pressed")
        finish()
    }

    override fun onFinished() {
        logClickEvent(Logger, "onFinished video lesson", arrayOf<Any>(), "onFinished video lesson")
        Logger.logEvent("video lesson finished")
        finish()
    }

    /**
     * Always 0, so every url starts playing from the beginning.
     */
    override fun getStartPosition(url: String) : Long = 0

    /**
     * Skip, close, playback end and back all land here, so the result is set in one place; when
     * videoData.result is null, no result is put.
     */
    override fun finish() {
        videoData.result?.let {
            putResult(it)
        }
        super.finish()
    }

    /**
     * Back skips the default handling and uses the same exit path as the buttons.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // commitNow adds the player at once rather than on a later pass, and allowStateLoss lets
        // the add go ahead even after the activity state has been saved.
        if (savedInstanceState == null) {
            supportFragmentManager.commitNow(allowStateLoss = true) {
                add(android.R.id.content,playerFragment)
            }
        }
    }
}
