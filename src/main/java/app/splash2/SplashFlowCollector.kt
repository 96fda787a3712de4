/*
 * Reacts to a session check: true sets offlineMode and launches UserSessionUpdate in
 * viewModelScope, while false posts the next route to intentLiveData.
 */
package app.splash2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SplashFlowCollector(private val interactor: SplashViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            interactor.offlineMode.setValue(true)
            interactor.viewModelScope.launch { UserSessionUpdate(interactor).run() }
        } else {
            interactor.intentLiveData.postValue(IntentRoute.next())
        }
    }
}
