/*
 * The user's app data as the app data call returns it: intro state, score, grade and skill maps,
 * grade details per lesson, lesson and session counters, video progress and the played songs
 * (flattened to one string per key by SongsPlayedDeserializer). Keys missing from the JSON stay
 * null.
 */
package app.lesson.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lorsaria.amped.networking.networking.user.model.SongsPlayedDeserializer

data class UserAppDataResponse(
    @SerializedName("introFinished") val introFinished: Boolean? = null,
    @SerializedName("chords_scores") val chordsScores: Map<String, Int>? = null,
    @SerializedName("grades") val grades: Map<String, Int>? = null,
    @SerializedName("notes_scores") val notesScores: Map<String, Int>? = null,
    @SerializedName("rhythm_scores") val rhythmScores: Map<String, Int>? = null,
    @SerializedName("scores") val scores: Map<String, Int>? = null,
    @SerializedName("skills") val skills: Map<String, Long>? = null,
    @SerializedName("grades_detail") val gradesDetail: Map<String, Map<String, GradeDetailResponse>>? = null,
    @SerializedName("total_lessons_count") val totalLessonsCount: Int? = null,
    @SerializedName("weekly_rate") val weeklyRate: Int? = null,
    @SerializedName("session_count") val sessionCount: Int? = null,
    @SerializedName("accuracyScores") val accuracyScores: Map<String, Int>? = null,
    @SerializedName("video_progress") val videoProgress: Map<String, Float>? = null,
    @SerializedName("daily_lesson_count") val dailyLessonCount: Int? = null,
    @SerializedName("totalXp") val totalXp: Int? = null,
    @JsonAdapter(SongsPlayedDeserializer::class)
    @SerializedName("songs_played") val songsPlayed: Map<String, String>? = null,
)

/** One lesson's grade and score inside grades_detail. */
data class GradeDetailResponse(
    @SerializedName("grade") val grade: Int,
    @SerializedName("score") val score: Int,
)
