/*
 * Carries the server's reply to a lesson event, with best scores, points, progress counters and
 * session data, mapped from JSON by Gson through the serialized names.
 */
package app.lesson.models

import app.elvavel.Session
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build it through a no-argument constructor, and a key
 * missing from the JSON keeps its default: 0 for the counts and null for the flags. The key
 * sessions fills the single session field.
 */
data class LessonEventResponse(
    @SerializedName("intro_finished")
    val introFinished: Boolean? = null,
    @SerializedName("highest_chords_percentage")
    val highestChordsPercentage: Int? = 0,
    @SerializedName("highest_notes_percentage")
    val highestNotesPercentage: Int? = 0,
    @SerializedName("highest_total_percentage")
    val highestTotalPercentage: Int? = 0,
    @SerializedName("highest_stars")
    val highestStars: Map<String, Int>? = null,
    @SerializedName("xp")
    val xp: Int? = 0,
    @SerializedName("skills")
    val skills: Map<String, Long>? = emptyMap(),
    @SerializedName("video_progress")
    val videoProgress: Float? = null,
    @SerializedName("daily_lesson_count")
    val dailyLessonsCount: Int = 0,
    @SerializedName("total_lessons_count")
    val totalLessonsCount: Int = 0,
    @SerializedName("weekly_rate")
    val weeklyRate: Int = 0,
    @SerializedName("session_count")
    val sessionCount: Int = 0,
    @SerializedName("sessions")
    val session: Session? = null,
    @SerializedName("is_highest_score")
    val isHighestScore: Boolean? = null
)
