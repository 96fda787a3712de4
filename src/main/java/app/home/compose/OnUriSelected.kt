/*
 * Handles a picked image by starting an avatar upload in HomeViewModel's scope on the IO
 * dispatcher. UploadAvatarJob reports its dialog state into pictureState and calls onDone when it
 * finishes.
 */
package app.home.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.dialog.DialogContent
import app.home.ui2.HomeViewModel
import app.home.ui2.UploadAvatarJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnUriSelected(private val viewModel: HomeViewModel, private val onDone: () -> Unit,
                    private val pictureState: MutableState<DialogContent?>) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        // An upload error sets pictureState to the avatar-update error dialog.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            UploadAvatarJob(viewModel = viewModel, avatarUri = uri, onResult = ErrorMessageHandler(pictureState),
                onFinished = onDone).invoke()
        }
    }
}
