/*
 * Runs after a lesson loads. It logs the lesson id, then converts the entity into a data model
 * using the view model's sub-level id and info boxes plus the raw data and backing-track path, and
 * passes the model to gameData.
 */
package viewmodels

import app.telemetry.AnalyticsTracker
import com.lorsaria.amped.gamemodels.entity.LessonGameEntity

class LessonLoadSuccessCallback(val lessonId: String, val viewModel: LoadingViewModel) : (String, LessonGameEntity, String) -> Unit {
    override fun invoke(gameDataRaw: String, gameDataEntity: LessonGameEntity, backingTrackPath: String) {
        val message = "LessonLoader success: $lessonId"
        AnalyticsTracker.logDebug(message)
        viewModel.gameData.postValue(gameDataEntity.toDataModel(levelData = null, genre = viewModel.lessonActivityData.song.genre, gameDataJsonString = gameDataRaw, infoBoxes = viewModel.infoBoxes.orEmpty(), path = backingTrackPath))
    }
}
