/*
 * For each selected user id, launches one UnblockUsersCoroutine on viewModel.scope. It then sets
 * the state to Idle without waiting for those coroutines to finish.
 */
package app.conduct

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

class LoadBlockedUsersAction (
    val viewModel: CommunitySettingsViewModel,
    val state: MutableState<LoadState>,
) : () -> Unit {

    override fun invoke() {
        val selectedUserIds = viewModel.selectedUserIds
        // With no selected ids, no coroutine is launched and the state still becomes Idle.
        if (selectedUserIds.isNotEmpty()) {
            for (userId in selectedUserIds) {
                viewModel.viewModelScope.launch {
                    viewModel.unblockUser(userId)
                }
            }
        }
        // Runs synchronously after the launches, so Idle can appear while unblocking is still in
        // progress.
        state.value = LoadState.Idle
    }
}
