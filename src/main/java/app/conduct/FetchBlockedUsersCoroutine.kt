/*
 * Fetches the blocked-user list through the HTTP flow wrapper. Errors are routed to the catch
 * handler, and isLoading is raised while the flow runs.
 */
package app.conduct

import app.flow.HttpErrorFlows
import app.forum.FetchBlockedUsersContinuation
import app.forum.viewmodel.BlockedUsersCollector
import app.forum.viewmodel.FetchBlockedUsersErrorHandler
import app.forum.viewmodel.UserProfileState
import kotlinx.coroutines.flow.catch

suspend fun CommunitySettingsViewModel.fetchBlockedUsers() {
    isLoading.value = true
    UserProfileState.stateFlow
    HttpErrorFlows.handleHttpFlow(
        forumInteractor.authInteractor,
        FetchBlockedUsersContinuation(forumInteractor, null)
    ).catch(FetchBlockedUsersErrorHandler(3, null))
        .collect(BlockedUsersCollector { _ -> })
    // This line is reached only once collect returns.
    isLoading.value = false
}
