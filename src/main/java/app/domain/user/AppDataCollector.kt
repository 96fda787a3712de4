/*
 * Turns a flow of untyped values into a flow of UserAppDataModel by casting each value to
 * UserAppDataResponse and copying its fields into a new model for the wrapped collector.
 * gradesDetail is the only field that is rebuilt rather than passed through.
 */
package app.domain.user

import app.lesson.models.GradeDetailResponse
import app.lesson.models.UserAppDataResponse
import app.model.UserAppDataModel
import com.lorsaria.amped.plist_models.models.GradeDetail
import kotlinx.coroutines.flow.FlowCollector

class AppDataCollector<T>(val collector: FlowCollector<UserAppDataModel>) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    (value as UserAppDataResponse).let {
      // A null gradesDetail stays null. Otherwise each inner value becomes a GradeDetail, and both
      // the outer and inner maps are new mutable maps, so later edits to them do not touch the
      // response.
      collector.emit(
          UserAppDataModel(
              introFinished = it.introFinished,
              chordsScores = it.chordsScores,
              grades = it.grades,
              notesScores = it.notesScores,
              rhythmScores = it.rhythmScores,
              scores = it.scores,
              skills = it.skills,
              gradesDetail =
                  it.gradesDetail?.entries?.associate { entry ->
                    entry.key to entry.value.entries.associate { it.key to it.value.toModel() }.toMutableMap()
                  }?.let { map -> LinkedHashMap(map) },
              totalLessonsCount = it.totalLessonsCount,
              weeklyRate = it.weeklyRate,
              sessionCount = it.sessionCount,
              accuracyScores = it.accuracyScores,
              videoProgress = it.videoProgress,
              daily_lesson_count = it.dailyLessonCount,
              totalXp = it.totalXp,
              songsPlayed = it.songsPlayed,
          )
      )
    }
  }

  /**
   * Passes grade and score in that order to the GradeDetail constructor.
   */
  private fun GradeDetailResponse.toModel() = GradeDetail(grade, score)
}
