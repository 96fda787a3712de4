/*
 * Holds the community settings screen state that fetchBlockedUsers and unblockUser read and
 * update: the shared blocked-user flow, a loading flag and the current selection.
 */
package app.conduct

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.forum.ForumInteractor
import app.forum.viewmodel.UserProfileState
import coroutines.ScopeContexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.plus

class CommunitySettingsViewModel(val forumInteractor: ForumInteractor) : ViewModel() {
    val viewModelScope = CoroutineScope(Dispatchers.IO) + ScopeContexts.create()
    val blockedUsers = UserProfileState.blockedUsersFlow
    /**
     * fetchBlockedUsers sets this to true before its request and back to false after collecting.
     */
    val isLoading = MutableStateFlow(false)

    // Profile ids of the blocked users currently selected on the screen.
    val selectedUserIds = SnapshotStateList<String>()

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
