/*
 * Sends an unblock request for one user. On success, it logs that user's name and drops the id
 * from the screen's selection.
 */
package app.conduct

import app.flow.HttpErrorFlows
import app.forum.UnblockUserJob
import app.forum.viewmodel.ItemCallback
import app.forum.viewmodel.UnblockUserErrorHandler
import app.forum.viewmodel.UserProfileState
import kotlinx.coroutines.flow.catch
import logging.Logger

suspend fun CommunitySettingsViewModel.unblockUser(userId: String) {
    UserProfileState.stateFlow
    HttpErrorFlows.handleHttpFlow(
        forumInteractor.authInteractor,
        UnblockUserJob(forumInteractor, userId, null)
    ).catch(UnblockUserErrorHandler(3, null))
        .collect(ItemCallback({
            // The lookup uses the list as it is now. If the user is no longer listed, profile is
            // null and the log shows "null".
            val profile = blockedUsers.value.find { it.profileId == userId }
            Logger.log("unblockUser success: " + profile?.username)
            // Removing an id that is not selected does nothing.
            selectedUserIds.remove(userId)
        }, userId))
}
