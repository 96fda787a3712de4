/*
 * Retries loading after a failure, but only while loading is true. If an error is present, it
 * clears the view model's error flow and relaunches InitGameDataJob in the view model scope. The
 * loading flag is lowered whether or not a retry was launched.
 */
package app.lesson2

import viewmodels.InitGameDataJob
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.dialog.Failure
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import viewmodels.LoadingViewModel

class LoadingScreenRestartCoroutine(
    private val viewModel: LoadingViewModel,
    private val context: Context,
    private val loading: MutableState<Boolean?>,
    private val errorState: MutableState<Failure?>,
    private val loadingFlag: MutableState<Boolean>,
) {
    fun run() {
        if (loading.value == true) {
            if (errorState.value != null) {
                viewModel.errorFlow.value = null
                viewModel.viewModelScope.launch(block = InitGameDataJob(viewModel, context))
            }
            loadingFlag.value = false
        }
    }
}
