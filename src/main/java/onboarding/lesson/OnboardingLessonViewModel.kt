/*
 * Collects session states from the user session repository on a background dispatcher and
 * publishes each session into Compose state for the UI to observe.
 */
package onboarding.lesson

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.parsing.utils.RepositoryProvider
import app.repository.UserSessionRepository
import app.threading.CoroutineDispatchers
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.model.session.SessionState
import model.session.UserSession
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Mirrors the user session emitted by [UserSessionRepository] into observable state.
 */
class OnboardingLessonViewModel : ViewModel() {
    /**
     * neverEqualPolicy makes every assignment notify readers, even when the new session equals the
     * previous one.
     */
    val uiState = mutableStateOf<UserSession?>(null, neverEqualPolicy())

    /**
     * The repository is obtained once, at construction, from the application context.
     */
    val scope: UserSessionRepository = RepositoryProvider.userSessionRepository(MyApp.ctxt)
    init {
        // The collection lives in viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(CoroutineDispatchers.background) {
            // collectLatest cancels a still-running block if a newer state arrives.
            scope.sessionFlow.collectLatest { state: SessionState ->
                Logger.instance.log("userSession Collected: ${state.userSession} ")
                // Each emission replaces the value, which becomes null when the state carries no
                // session.
                uiState.value = state.userSession
            }
        }
    }

}
