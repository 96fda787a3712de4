/*
 * Carries one user's result for a lesson: its identifier, an optional score map, a star count, and
 * goal and tip lists.
 */
package com.lorsaria.amped.llm_feedback

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GameLessonResult(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("lesson_identifier") val lessonIdentifier: LessonIdentifier,
    @SerializedName("game_lesson_scores") val gameLessonScores: Map<String, Any>?,
    @SerializedName("number_of_stars") val numberOfStars: Int,
    @SerializedName("goals") val goals: List<String>,
    @SerializedName("tips") val tips: List<String>,
)
