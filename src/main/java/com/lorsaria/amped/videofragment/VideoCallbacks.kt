/*
 * Implemented by an activity that hosts VideoFragment: it picks where each URL starts playing and
 * hears when a single-play video has ended.
 */
package com.lorsaria.amped.videofragment

interface VideoCallbacks {
    fun getStartPosition(url: String): Long

    fun onVideoEnded()
}
