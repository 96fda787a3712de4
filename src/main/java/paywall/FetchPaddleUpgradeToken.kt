/*
 * Requests an upgrade token only when a user is present, sending each emitted status to the
 * collector.
 */
package paywall

import flows.flowFromSuspend

public suspend fun FetchPaddleUpgradeToken(viewModel: PaywallViewModel) {
    val user = viewModel.user
    if (user != null) {
        flowFromSuspend {
            FetchPaddleUpgradeTokenFlow(user)
        }.collect(
            FetchPaddleUpgradeTokenCollector(viewModel))
    }
}
