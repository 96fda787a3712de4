/*
 * Carries one user's result for a lesson: its identifier, an optional score map, a star count, and
 * goal and tip lists.
 */
package com.lorsaria.amped.llm_feedback

import Pa.b_2
import androidx.annotation.Keep

@Keep
data class GameLessonResult(
    @b_2("user_id") val userId: Long,
    @b_2("lesson_identifier") val lessonIdentifier: LessonIdentifier,
    @b_2("game_lesson_scores") val gameLessonScores: Map<String, Any>?,
    @b_2("number_of_stars") val numberOfStars: Int,
    @b_2("goals") val goals: List<String>,
    @b_2("tips") val tips: List<String>,
)
