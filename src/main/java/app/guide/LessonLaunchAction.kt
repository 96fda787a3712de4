/*
 * Records a Lesson analytics event for the chosen lesson, then opens the lesson screen with an
 * implicit intent carrying the LessonActivityData. As a () -> Unit, an instance can be stored and
 * run later as a plain callback, and the event is always sent before the intent starts.
 */
package app.guide

import android.content.Intent
import android.os.Bundle
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.guidesaga.GuideSagaActivity
import com.lorsaria.amped.navigation.data.LessonActivityData
import app.telemetry.AnalyticsTracker

class LessonLaunchAction(
    val activity: GuideSagaActivity,
    val lessonData: LessonActivityData
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackEvent(
            "Lesson",
            Bundle().apply {
                putString(
                    "SongIdentifier",
                    lessonData.lessonData.id
                )
                putString("Artist", lessonData.song.artist)
                putString(
                    "SongTitle",
                    lessonData.song.title
                )
                putString(
                    "UserType",
                    MyApp.getInstance().syncDataStore.getSession()?.user?.role
                )
                putLong(
                    "Timestamp",
                    System.currentTimeMillis() / 1000
                )
            }
        )
        val intent =
            Intent("action.lesson.open")
        // Limiting the action to the app's own package means only a component of this app can
        // receive the lesson data.
        intent.setPackage(
            MyApp.getInstance().packageName
        )
        intent.putExtra(
            "lesson_data",
            lessonData
        )
        activity.startActivity(
            intent
        )
    }
}
