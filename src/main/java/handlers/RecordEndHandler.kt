/*
 * Observer callback of a lesson recording, chosen by kind (the only kind the lesson uses is 4).
 * Kind 4 takes the camera-only video that the recorder saved when the recording ended: the lesson's
 * recording sheet keeps it as its preview, and shows it at once if the sheet is open; then, in the
 * recorder's scope, it is mixed with the recorded audio (MixVideoWithAudioCoroutine).
 */
package handlers

import android.net.Uri
import app.lesson2.LessonFragment
import kotlinx.coroutines.launch
import lesson.flow.MixVideoWithAudioCoroutine

class RecordEndHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as LessonFragment
                val sheet = fragment.settingsSheet
                val uri = input as Uri
                sheet.viewModel.tempUri = uri
                if (sheet.isActive) sheet.showPreview(uri)
                fragment.videoRecorder?.let { recorder ->
                    recorder.scope.launch { MixVideoWithAudioCoroutine(this, uri, recorder).invokeSuspend() }
                }
            }
        }
    }
}
