/*
 * Fetches the blocked-user list through the HTTP flow wrapper. Errors are routed to the catch
 * handler, and isLoading is raised while the flow runs.
 */
package app.conduct

import app.flow.HttpErrorFlows
import app.forum.viewmodel.UserProfileState
import kotlinx.coroutines.flow.catch
import timber.log.Timber

suspend fun CommunitySettingsViewModel.fetchBlockedUsers() {
    isLoading.value = true
    UserProfileState.blockedUsersFlow
    HttpErrorFlows.handleHttpFlow(
        forumInteractor.authInteractor,
        forumInteractor.fetchBlockedUsers()
    ).catch { e -> Timber.e("prefetchAllCommunities error: $e") }
        .collect { blockedUsers ->
            if (blockedUsers.success) {
                UserProfileState.blockedUsersFlow.value = blockedUsers.profiles
            }
        }
    // This line is reached only once collect returns.
    isLoading.value = false
}
