/*
 * The stored auth data of the auth preferences, read once as a flow (null when nobody is signed
 * in). The read itself is AuthDataLambda's.
 */
package app.splash2

import app.auth2.AuthDataLambda
import app.auth2.AuthPreferences
import auth.model.AuthData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AuthPreferences.getAuthData(): Flow<AuthData?> = flow {
    @Suppress("UNCHECKED_CAST")
    val read = AuthDataLambda(this@getAuthData, null) as suspend () -> AuthData?
    emit(read())
}
