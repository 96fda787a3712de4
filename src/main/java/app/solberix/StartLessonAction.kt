/*
 * Starts a non-video lesson as the callback handed to requestPermission. It first records a
 * StartedSong analytics event, with the lesson id as a param and the song id, artist, title, user
 * type and time in a Bundle. It then opens the lesson screen through the fragment, with the intent
 * limited to this app's package.
 */
package app.solberix

import android.content.Intent
import android.os.Bundle
import app.telemetry.AnalyticsTracker
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonActivityData

internal class StartLessonAction(
    private val lessonData: LessonActivityData,
    private val fragment: VeldeViaSagaFragment
) : () -> Unit {

    override fun invoke() {
        val params = AnalyticsTracker.connectionInfo
        params["LessonId"] = lessonData.lessonData.id
        val bundle = Bundle()
        bundle.putString("SongIdentifier", lessonData.lessonData.id)
        val songData = lessonData.song
        bundle.putString("Artist", songData.artist)
        bundle.putString("SongTitle", songData.title)
        bundle.putString("UserType", MyApp.instance.userRepository.getSession().user.role)
        // Integer division gives whole seconds, so 1,234,567 ms becomes 1234.
        bundle.putLong("Timestamp", System.currentTimeMillis() / 1000)

        AnalyticsTracker.trackEvent("StartedSong", bundle, params)
        val intent = Intent("action.lesson.open")
        intent.setPackage(MyApp.instance.packageName)
        intent.putExtra("lesson_data", lessonData)
        fragment.startActivity(intent)
    }
}
