/*
 * The app-data stream that UserRepository.observeSettings hands out: each app data answer from the
 * backend becomes a UserAppDataModel.
 */
package app.auth

import app.model.UserAppDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.session.UserAppData

class SettingsStream(
    private val upstream: Flow<UserAppData>,
    private val variant: Int
) : Flow<UserAppDataModel> {

    override suspend fun collect(collector: FlowCollector<UserAppDataModel>) {
        upstream.collect { data ->
            collector.emit(
                UserAppDataModel(
                    introFinished = data.introFinished,
                    chordsScores = data.chords_scores,
                    grades = data.grades,
                    notesScores = data.notes_scores,
                    rhythmScores = data.rhythm_scores,
                    scores = data.scores,
                    skills = data.skills,
                    gradesDetail = data.grades_detail?.let { LinkedHashMap(it) },
                    totalLessonsCount = data.total_lessons_count,
                    weeklyRate = data.weekly_rate,
                    sessionCount = data.session_count,
                    accuracyScores = data.accuracyScores,
                    videoProgress = data.video_progress,
                    daily_lesson_count = data.daily_lesson_count,
                    totalXp = data.totalXp,
                    songsPlayed = data.songs_played
                )
            )
        }
    }
}
