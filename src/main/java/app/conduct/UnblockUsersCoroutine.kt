/*
 * Sends an unblock request for one user. On success, it logs that user's name and drops the id
 * from the screen's selection.
 */
package app.conduct

import app.flow.HttpErrorFlows
import app.forum.UnblockUserJob
import app.forum.viewmodel.UnblockUserErrorHandler
import app.forum.viewmodel.UserProfileState
import com.lorsaria.amped.forum.data.UserForumProfile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import logging.Logger

suspend fun CommunitySettingsViewModel.unblockUser(userId: String) {
    UserProfileState.blockedUsersFlow
    HttpErrorFlows.handleHttpFlow(
        forumInteractor.authInteractor,
        UnblockUserJob(forumInteractor, userId)::invoke
    ).catch(UnblockUserErrorHandler(3, null) as suspend FlowCollector<Any>.(Throwable) -> Unit)
        .collect {
            // The lookup uses the list as it is now. If the user is no longer listed, profile is
            // null and the log shows "null".
            val profile = (blockedUsers.value as List<UserForumProfile>).find { it.profileId == userId }
            Logger.log("unblockUser success: " + profile?.username)
            // The user leaves the shared blocked users, so the forum's lists show their posts again.
            blockedUsers.update { (it as List<UserForumProfile>).filterNot { p -> p.profileId == userId } }
            // Removing an id that is not selected does nothing.
            selectedUserIds.remove(userId)
        }
}
