/*
 * Collects session data from the playground preferences flow, filtered through SessionFlowFilter
 * with argument 1.
 */
package app.playground2

import app.playground.PlaygroundDataStore
import app.repository.SessionFlowFilter
import common.collectSession

class LessonReviewSettingsFetch {
    suspend fun run(): Any? {
        val preferencesFlow = PlaygroundDataStore.preferencesFlow
        val settingsFlow = SessionFlowFilter(preferencesFlow, 1)
        return collectSession(settingsFlow)
    }
}
