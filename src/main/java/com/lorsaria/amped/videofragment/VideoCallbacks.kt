/*
 * Implemented by an activity that hosts VideoFragment: it picks where each URL starts playing and
 * hears when a single-play video has ended (onFinished), was skipped or closed, when the player
 * went back and when playback started. Each host overrides what it handles.
 */
package com.lorsaria.amped.videofragment

interface VideoCallbacks {
    fun getStartPosition(url: String): Long

    fun onVideoEnded() = onFinished()

    fun onFinished() {}

    fun onSkip() {}

    fun onClose() {}

    fun onBack() {}

    fun onVideoStarted() {}
}
