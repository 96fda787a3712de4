/*
 * View-model factory that builds its one view model with the given block, whatever class the
 * provider asks for.
 */
package app.troubleshoot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SimpleSavedStateViewModelFactory<VM : ViewModel>(private val factory: () -> VM) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
}
