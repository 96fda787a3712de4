/*
 * Records a StartedSong analytics event for the chosen lesson, then opens the lesson screen
 * through an implicit intent that carries the lesson data.
 */
package app.solberix

import android.content.Intent
import android.os.Bundle
import app.telemetry.AnalyticsTracker
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.solberix.VeldeViaSagaActivity
import com.lorsaria.amped.navigation.data.LessonActivityData

class LessonStartAction(
    val lessonData: LessonActivityData,
    val activity: VeldeViaSagaActivity
) : () -> Unit {
    override fun invoke() {
        val properties = AnalyticsTracker.connectionInfo()
        properties["LessonId"] = lessonData.getLessonData().getId()
        val bundle = Bundle().apply {
            putString("SongIdentifier", lessonData.getLessonData().getId())
            putString("Artist", lessonData.getSong().artist)
            putString("SongTitle", lessonData.getSong().title)
            putString("UserType", MyApp.getInstance().syncDataStore.userDataStore.profile.userType)
            // Seconds since the epoch by integer division: for example, 1700000000999 ms divided
            // by 1000 gives 1700000000.
            putLong("Timestamp", System.currentTimeMillis() / 1000)
        }
        AnalyticsTracker.trackEvent("StartedSong", bundle, properties)
        val intent = Intent("action.lesson.open")
        // Limiting the intent to this app's package means only this app's components can resolve
        // the action.
        intent.setPackage(MyApp.getInstance().packageName)
        intent.putExtra("lesson_data", lessonData)
        activity.startActivity(intent)
    }
}
