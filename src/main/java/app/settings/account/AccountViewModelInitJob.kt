/*
 * Collects the user flow into UserInfoEmitter. An upstream error is logged and ends the collection
 * without being rethrown.
 */
package app.settings.account

import kotlinx.coroutines.flow.catch

internal class AccountViewModelInitJob(private val viewModel: AccountViewModel) {
    suspend fun run() {
        viewModel.userFlow.catch { error -> ErrorLogCollector()(error) }
            .collect(UserInfoEmitter(viewModel))
    }
}
