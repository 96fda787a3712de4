/*
 * Sends an unblock request for one user. On success, it logs that user's name and drops the id
 * from the screen's selection.
 */
package app.conduct

import app.flow.HttpErrorFlows
import app.forum.UnblockUserCall
import app.forum.viewmodel.UserProfileState
import calls.wrapApiCall
import com.lorsaria.amped.forum.data.UserForumProfile
import kotlinx.coroutines.flow.catch
import logging.Logger
import timber.log.Timber

suspend fun CommunitySettingsViewModel.unblockUser(userId: String) {
    UserProfileState.blockedUsersFlow
    HttpErrorFlows.handleHttpFlow(
        forumInteractor.authInteractor,
        { wrapApiCall { UnblockUserCall(forumInteractor, userId).invoke() } }
    ).catch { e -> Timber.e("prefetchAllCommunities error: $e") }
        .collect {
            // The lookup uses the list as it is now. If the user is no longer listed, profile is
            // null and the log shows "null".
            val profile = (blockedUsers.value as List<UserForumProfile>).find { it.profileId == userId }
            Logger.log("unblockUser success: " + profile?.username)
            // Removing an id that is not selected does nothing.
            selectedUserIds.remove(userId)
        }
}
