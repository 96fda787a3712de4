/*
 * Starts InitGameDataJob under the main view model's coroutine scope with the fragment's context.
 */
package app.lesson2

import androidx.lifecycle.viewModelScope
import viewmodels.InitGameDataJob
import kotlinx.coroutines.launch

/**
 * Launches the data-loading coroutine of the fragment's view model with the fragment's context.
 */
class LoadLessonDataAction(private val fragment: LessonFragment2) : () -> Unit {
    override operator fun invoke() {
        val parentVm = fragment.mainViewModel
        // requireContext throws unless the fragment is attached, so call invoke only while it is
        // attached.
        val context = fragment.requireContext()
        parentVm.viewModelScope.launch {
            InitGameDataJob(parentVm, context).invoke(this)
        }
    }
}
