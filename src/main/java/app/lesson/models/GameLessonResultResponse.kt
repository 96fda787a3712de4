/*
 * Lesson result with a success flag, optional feedback availability and a required
 * remaining-lesson count.
 */
package app.lesson.models

import com.google.gson.annotations.SerializedName

data class GameLessonResultResponse(
    @SerializedName("success")
    private val success: Boolean,
    @SerializedName("session_feedback_available")
    val sessionFeedbackAvailable: Boolean?,
    @SerializedName("lessons_remaining")
    val lessonsRemaining: Int
)
