/*
 * Reports a finished lesson to Adjust: the result event of the screen it was played from, with the
 * lesson id and the stars earned as callback parameters.
 */
package app.tracking

import app.telemetry.AnalyticsEvent2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.LessonResultData
import com.lorsaria.amped.navigation.data.ResultScreenData

object ResultTracker {
    fun track(event: AnalyticsEvent2, data: ResultScreenData) {
        send(event, data.lessonActivityData, data.stars)
    }

    fun track(event: AnalyticsEvent2, data: LessonResultData) = trackLessonResult(event, data)

    fun trackLessonResult(event: AnalyticsEvent2, data: LessonResultData) {
        send(event, data.lessonActivityData, data.scoreData.stars)
    }

    private fun send(event: AnalyticsEvent2, lesson: LessonActivityData, stars: Int) {
        val adjustEvent = AdjustEvent(event.token)
        adjustEvent.addCallbackParameter("lesson_id", lesson.lessonData.id)
        adjustEvent.addCallbackParameter("stars", stars.toString())
        Adjust.trackEvent(adjustEvent)
    }
}
