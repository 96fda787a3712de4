/*
 * Sets the shared state to Loading and then launches FetchBlockedUsersCoroutine on
 * Dispatchers.Default within the view model's lifetime.
 */
package app.conduct

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadRulesAction (
    val viewModel: CommunitySettingsViewModel,
    val state: MutableState<LoadState>,
) : () -> Unit {
    override fun invoke() {
        // Set before launching so the UI switches to Loading at once, without waiting for the
        // coroutine to start.
        state.value = LoadState.Loading

        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.fetchBlockedUsers()
        }
    }
}
