/*
 * Observes the user's settings on Dispatchers.IO. Each UserAppDataModel is converted with
 * toUserStats and stored in the session manager, then passed on unchanged.
 */
package app.splash2

import app.mapping.toUserStats
import app.model.UserAppDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class UpdateUserAppDataSession(private val interactor: UpdateSessionInteractor) {

    fun update(): Flow<UserAppDataModel> {
        val handler = UpdateUserAppDataHandler(interactor)

        return interactor.userRepository.observeSettings()
            .flowOn(Dispatchers.IO)
            .onEach(handler::invoke)
    }

    class UpdateUserAppDataHandler(private val interactor: UpdateSessionInteractor) {
        suspend operator fun invoke(session: UserAppDataModel) {
            // Only the derived stats are stored, and the model itself continues downstream to the
            // caller.
            interactor.sessionManager.updateAppData(session.toUserStats())
        }
    }
}
