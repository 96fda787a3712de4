/*
 * Handles the camera result for the URI that CameraImageUriProvider stored. On success it passes
 * that URI to onResult; on failure it deletes the pre-created entry. In both cases it clears the
 * shared state afterwards.
 */
package app.photopicker

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

class PhotoSaveResultHandler(
    private val onResult: (Uri) -> Unit,
    private val uriState: MutableState<Uri?>,
    private val context: Context
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        val uri = uriState.value

        if (success) {
            uri?.let { onResult(it) }
        } else {
            uri?.let {
                context.contentResolver.delete(it, null, null)
            }
        }

        uriState.value = null
    }
}
