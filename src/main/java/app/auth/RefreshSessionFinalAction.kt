/*
 * Last step of the 403 recovery: once the new authorization is stored, emits one Unit so that the
 * failed call runs again.
 */
package app.auth

import auth.model.BackendAuthModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class RefreshSessionFinalAction(private val interactor: AuthInteractor) {

    suspend operator fun invoke(model: BackendAuthModel): Flow<Unit> = flowOf(Unit)
}
