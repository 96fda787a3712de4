/*
 * Turns a new username into an UpdateUsernameJob and runs it on the HomeViewModel's scope on the
 * IO dispatcher. The job gets an ErrorMessageLambda bound to the dialog state and an
 * InvokeTwiceLambda wrapping onSuccess.
 */
package app.home.compose

import app.dialog.DialogContent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.ui2.HomeViewModel
import app.home.ui2.UpdateUsernameJob

class UsernameChangeHandler(
    private val viewModel: HomeViewModel,
    private val onSuccess: Function0<Unit?>,
    private val profileState: MutableState<DialogContent?>
) : Function1<String?, Unit?> {
    override fun invoke(newUsername: String?) {
        // A null username fails the cast with an exception, and no job is launched.
        val job = UpdateUsernameJob(viewModel, newUsername as String, ErrorMessageLambda(profileState), InvokeTwiceLambda(onSuccess, 0))
        viewModel.getViewModelScope().launch(Dispatchers.IO) { job() }
    }
}
