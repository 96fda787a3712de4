/*
 * Where each streamed video was left: positionStore keeps the position (ms) under keyPrefix plus
 * the video's id, prefStore the video's length (ms) once it has been played to its end; an unknown
 * video is at defaultPosition.
 */
package playback

import android.content.Context
import android.content.SharedPreferences
import com.lorsaria.amped.core.MyApp

class PlaybackPositionStore(private val defaultPosition: Long) {

    val keyPrefix = "position_"

    val positionStore: SharedPreferences? =
        MyApp.instance.getSharedPreferences(MyApp.instance.packageName + "_video_positions", Context.MODE_PRIVATE)

    val prefStore: SharedPreferences? =
        MyApp.instance.getSharedPreferences(MyApp.instance.packageName + "_video_lengths", Context.MODE_PRIVATE)

    fun getPosition(videoId: String): Long =
        positionStore?.getLong(keyPrefix + videoId, defaultPosition) ?: defaultPosition
}
