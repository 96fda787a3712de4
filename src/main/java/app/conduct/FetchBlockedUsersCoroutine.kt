/*
 * Fetches the blocked-user list through the HTTP flow wrapper. Errors are routed to the catch
 * handler, and isLoading is raised while the flow runs.
 */
package app.conduct

import app.flow.HttpErrorFlows
import app.forum.viewmodel.BlockedUsersCollector
import app.forum.viewmodel.FetchBlockedUsersErrorHandler
import app.forum.viewmodel.UserProfileState
import com.lorsaria.amped.forum.data.BlockedUsersResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

suspend fun CommunitySettingsViewModel.fetchBlockedUsers() {
    isLoading.value = true
    UserProfileState.blockedUsersFlow
    HttpErrorFlows.handleHttpFlow(
        forumInteractor.authInteractor,
        forumInteractor.fetchBlockedUsers()
    ).catch(FetchBlockedUsersErrorHandler(3, null) as suspend FlowCollector<BlockedUsersResponse>.(Throwable) -> Unit)
        .collect(BlockedUsersCollector<Any> { _ -> })
    // This line is reached only once collect returns.
    isLoading.value = false
}
