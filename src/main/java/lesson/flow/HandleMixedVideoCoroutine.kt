/*
 * The step after MixVideoWithAudioCoroutine: the mixed video becomes the recording's final file.
 * On the main thread it is posted as the recorder's pendingUri (the lesson's VideoUriHandler takes
 * it as the sheet's final file), then its MediaStore pending flag is cleared so other apps see it.
 */
package lesson.flow

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class HandleMixedVideoCoroutine(
    private val mixedUri: Uri,
    private val recorder: VideoRecorder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) {
    suspend fun invoke() {
        withContext(Dispatchers.Main) {
            recorder.pendingUri.value = mixedUri
            recorder.clearPendingFlag()
        }
    }
}
