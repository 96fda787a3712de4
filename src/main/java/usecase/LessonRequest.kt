/*
 * The body of a lesson-use call: the id of the lesson a free user starts.
 */
package usecase

import com.google.gson.annotations.SerializedName

data class LessonRequest(
    @SerializedName("lesson_id")
    val lessonId: String,
)
