/*
 * Lesson result with a success flag, optional feedback availability and a required
 * remaining-lesson count.
 */
package app.lesson.models

import Pa.b_2

data class GameLessonResultResponse(
    @b_2("success")
    private val success: Boolean,
    @b_2("session_feedback_available")
    val sessionFeedbackAvailable: Boolean?,
    @b_2("lessons_remaining")
    val lessonsRemaining: Int
)
