/*
 * Fetches the league user profile from the user API, with the call wrapped by apiCall.
 */
package app.domain.user

import app.network.apiCall

class UserProfileLauncher(private val repository: UserRepository) {

  suspend fun launch() = apiCall { repository.userApi.getLeagueUserProfile() }
}
