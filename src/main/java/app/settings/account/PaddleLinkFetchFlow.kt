/*
 * Wraps the suspending getPaddleManagementLink call as a Flow of InternetStatus, which
 * PaddleLinkLoadJob collects.
 */
package app.settings.account

import flows.flowFromSuspend
import kotlinx.coroutines.flow.Flow
import status.InternetStatus

internal class PaddleLinkFetchFlow(private val viewModel: AccountViewModel) {
    operator fun invoke(): Flow<InternetStatus<String>> {
        return flowFromSuspend { viewModel.subscriptionInteractor.getPaddleManagementLink() }
    }
}
