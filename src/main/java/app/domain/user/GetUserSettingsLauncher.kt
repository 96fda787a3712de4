/*
 * Fetches the user's app data from the backend as a one-shot flow.
 */
package app.domain.user

import app.network.apiCall

class GetUserSettingsLauncher(private val repository: UserRepository) {

  suspend fun launch() = apiCall { repository.userApi.getAppData() }
}
