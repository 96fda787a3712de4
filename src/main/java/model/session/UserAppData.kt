/*
 * Carries a user's app progress: intro state, keyed score, grade and skill maps, nested grade
 * details, lesson and session counters, video progress and played songs. Everything defaults to
 * null. Most fields are var, while rhythm_scores, grades_detail, totalXp and songs_played are
 * read-only.
 */
package model.session

import com.lorsaria.amped.plist_models.models.GradeDetail

data class UserAppData(
        var introFinished: Boolean? = null,
        var chords_scores: Map<String, Int>? = null,
        var grades: Map<String, Int>? = null,
        var notes_scores: Map<String, Int>? = null,
        val rhythm_scores: Map<String, Int>? = null,
        var scores: Map<String, Int>? = null,
        var accuracyScores: Map<String, Int>? = null,
        var skills: Map<String, Long>? = null,
        val grades_detail: Map<String, Map<String, GradeDetail>>? = null,
        var total_lessons_count: Int? = null,
        var weekly_rate: Int? = null,
        var session_count: Int? = null,
        var daily_lesson_count: Int? = null,
        var video_progress: Map<String, Float>? = null,
        val totalXp: Int? = null,
        val songs_played: Map<String, String>? = null
) {
    /** Stars per watched video lesson (keyed by its star reference), recorded by VideoFragment. */
    var lessonResults: MutableMap<String, Int>? = null
}
