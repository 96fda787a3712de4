/*
 * Uploads the image at a URI through the view model's repository. For each response, it swaps the
 * matching list entry for a copy that holds the returned file and id and is no longer marked for
 * upload. Upload errors are only logged and leave the list unchanged.
 */
package app.forum.viewmodel

import android.net.Uri
import app.forum.UploadImageCoroutine
import app.tasks.MessageBuilder
import com.lorsaria.amped.forum.data.ForumDestination
import com.lorsaria.amped.forum.data.UploadImageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import logging.Logger

internal class UploadImageJob(private val viewModel: ForumViewModel, private val uri: Uri) {

    suspend operator fun invoke(scope: CoroutineScope) {
        UploadImageCoroutine(uri, viewModel.repository)()
            .catch { Logger.error("uploadImage(${uri}) error: $it") }.collect { response: UploadImageData ->
                Logger.info(MessageBuilder.build("uploadImage success: ", response.file))
                // An entry with this URI must be in the current list, or !! throws. The catch
                // above covers only upstream errors, so it does not stop that exception.
                val uploaded = viewModel.commentsFlow.value.find { image -> image.uri == uri }!!.copy(
                    uri = viewModel.commentsFlow.value.find { image -> image.uri == uri }!!.uri,
                    file = response.file,
                    id = response.id,
                    state = ForumDestination.ForumHome.INSTANCE,
                    toBeUploaded = false,
                )
                // Replace the matching entry with the uploaded one via compare-and-set
                viewModel._comments.update { images ->
                    images.map { image -> if (image.uri == uri) uploaded else image }
                }
            }
    }
}
