/*
 * Upload callback that reports the calibration result. Success shows the route and the latency
 * truncated to whole units, and failure names the route.
 */
package app.playground2

class CalibrationResultAction(private val success: Boolean, private val connectionType: String, private val latency: Float, private val viewModel: PlaygroundViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.statusMessage.value = if (success)
            "Calibration SUCCESS: $connectionType latency set to ${latency.toInt()}ms"
        else "Calibration FAILURE: Couldn't calibrate $connectionType"
    }
}
