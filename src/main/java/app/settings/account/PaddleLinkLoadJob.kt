/*
 * Fetches the management link and passes each status to PaddleLinkEmitter.
 */
package app.settings.account

internal class PaddleLinkLoadJob(private val viewModel: AccountViewModel) {
    suspend fun run() {
        PaddleLinkFetchFlow(viewModel)()
            .collect(PaddleLinkEmitter(viewModel))
    }
}
