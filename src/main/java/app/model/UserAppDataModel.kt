/*
 * Holds a user's app progress as nullable fields: score, grade, skill, video-progress and song
 * maps plus counters and an untyped grades detail map. Any part may be absent as null.
 */
package app.model

data class UserAppDataModel(
    val introFinished: Boolean?,
    val chordsScores: Map<String, Int>?,
    val grades: Map<String, Int>?,
    val notesScores: Map<String, Int>?,
    val rhythmScores: Map<String, Int>?,
    val scores: Map<String, Int>?,
    val skills: Map<String, Long>?,
    val gradesDetail: LinkedHashMap<*, *>?,
    val totalLessonsCount: Int?,
    val weeklyRate: Int?,
    val sessionCount: Int?,
    val accuracyScores: Map<String, Int>?,
    val videoProgress: Map<String, Float>?,
    val daily_lesson_count: Int?,
    val totalXp: Int?,
    val songsPlayed: Map<String, String>?
)
