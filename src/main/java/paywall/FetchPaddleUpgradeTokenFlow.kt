/*
 * Runs a token request built from the repository on that repository's dispatcher through
 * HttpErrorFlows.
 */
package paywall

import app.flow.HttpErrorFlows
import paddle.PaddleUpgradeRepository
import paddle.PaddleUpgradeTokenRequest

public suspend fun FetchPaddleUpgradeTokenFlow(repository: PaddleUpgradeRepository) =
    HttpErrorFlows.execute(repository.dispatcher, PaddleUpgradeTokenRequest(repository, null))
