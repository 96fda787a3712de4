/*
 * Sets statusMessage to "uploading..." and ignores the function passed in.
 */
package app.playground2

class UploadStartedHandler(private val viewModel: PlaygroundViewModel) : (() -> Unit) -> Unit {
    override fun invoke(activate: () -> Unit) {
        viewModel.statusMessage.value = "uploading..."
    }
}
