/*
 * Clears the shared email text, sets status to IDLE and drops any error, for direct use as a click
 * callback.
 */
package app.introduction.email

import app.introduction.viewmodel.InputStatus
import app.introduction.viewmodel.LessonInputViewModel

class ResetInputAction(private val viewModel: LessonInputViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.text.value = ""
        viewModel.status.value = InputStatus.IDLE
        viewModel.error.value = null
    }
}
