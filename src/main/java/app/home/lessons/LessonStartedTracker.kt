/*
 * Records a StartedLesson analytics event for the lesson, then opens it from the host fragment's
 * view lifecycle scope.
 */
package app.home.lessons

import android.os.Bundle
import app.telemetry.AnalyticsTracker
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonActivityData
import kotlin.jvm.functions.Function0
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LessonStartedTracker(val lessonData: LessonActivityData, val host: LearnFragment) : () -> Unit {

    override fun invoke() {
        val identifier = AnalyticsTracker.connectionInfo
        val b = Bundle()
        identifier.put("LessonId", lessonData.lessonData.id)
        b.putString("Id", lessonData.lessonData.id)
        b.putBoolean("IsIntro", lessonData.isIntroLesson)
        b.putBoolean("IsFamous", lessonData.isVeldeVia)
        b.putString("Artist", lessonData.song.artist)
        b.putString("SongTitle", lessonData.song.title)
        val session = MyApp.instance.repository()
        // Free users report FreeUser, and everyone else reports their session plan's type.
        val userType = if (session.isFreeUser()) "FreeUser" else session.getSession().user.planType
        b.putString("UserType", userType)
        // Level and lesson numbers are added only when present, so their keys are missing for null
        // values.
        lessonData.levelNumber?.let { b.putInt("Level_Lesson", it) }
        lessonData.lessonNumber?.let { b.putInt("Number_Lesson", it) }

        AnalyticsTracker.trackEvent("StartedLesson", b, identifier)

        val hostR = host
        // viewLifecycleOwner throws if the host has no view, and the launched coroutine is
        // cancelled when that view is destroyed.
        hostR.viewLifecycleOwner.lifecycleScope.launch {
            (OpenLessonCoroutine(hostR, lessonData, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
