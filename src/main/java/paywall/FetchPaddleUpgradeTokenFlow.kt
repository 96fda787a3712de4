/*
 * Runs the repository's upgrade-token request on that repository's dispatcher.
 */
package paywall

import kotlinx.coroutines.withContext
import upgrade.PaddleUpgradeRepository

public suspend fun FetchPaddleUpgradeTokenFlow(repository: PaddleUpgradeRepository) =
    withContext(repository.dispatcher) { repository.getPaddleUpgradeToken() }
