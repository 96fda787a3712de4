/*
 * Fetches the user's app data from the user API, with the call wrapped by apiCall.
 */
package app.domain.user

import app.network.apiCall

class AppDataLauncher(private val repository: UserRepository) {

  suspend fun launch() = apiCall { repository.userApi.getAppData() }
}
