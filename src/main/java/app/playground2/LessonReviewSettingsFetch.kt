/*
 * Collects session data from the playground preferences flow, filtered through SessionFlowFilter
 * with argument 1.
 */
package app.playground2

import app.playground.PlaygroundDataStore
import app.repository.SessionFlowFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class LessonReviewSettingsFetch {
    suspend fun run(): Any? {
        val preferencesFlow = PlaygroundDataStore.dataStoreFlow()
        val settingsFlow = SessionFlowFilter(preferencesFlow, 1)
        return (settingsFlow as Flow<Any?>).first()
    }
}
