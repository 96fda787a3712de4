/*
 * Fetches a user record from the user API, with the call wrapped by apiCall.
 */
package app.domain.user

import app.network.apiCall

class GetUserLauncher(private val repository: UserRepository) {

  suspend fun launch() = apiCall { repository.userApi.getUserById("") }
}
