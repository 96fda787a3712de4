/*
 * The app-data stream that UserRepository.observeSettings hands out: each app data answer from the
 * backend (UserAppDataResponse) becomes a UserAppDataModel through AppDataCollector.
 */
package app.auth

import app.domain.user.AppDataCollector
import app.model.UserAppDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsStream(
    private val upstream: Flow<*>,
    private val variant: Int
) : Flow<UserAppDataModel> {

    override suspend fun collect(collector: FlowCollector<UserAppDataModel>) {
        upstream.collect(AppDataCollector<Any?>(collector))
    }
}
