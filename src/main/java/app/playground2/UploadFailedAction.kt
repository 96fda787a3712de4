/*
 * Callback that sets statusMessage to an upload failure naming the file.
 */
package app.playground2

class UploadFailedAction(private val viewModel: PlaygroundViewModel, private val fileName: String) : () -> Unit {
    override fun invoke() {
        viewModel.statusMessage.value = "upload failed: $fileName"
    }
}
