/*
 * Handles token-request statuses: success stores its data in the view model's fgImageUrl and logs
 * it, a logout error is logged as an exception, and any other status is ignored.
 */
package paywall

import crash.CrashReporter
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import status.InternetStatus

public class FetchPaddleUpgradeTokenCollector(private val viewModel: PaywallViewModel) : FlowCollector<InternetStatus<String>> {

    override suspend fun emit(action: InternetStatus<String>) {
        if (action is InternetStatus.Success) {
            viewModel.fgImageUrl.value = action.data
            Logger.log("Paddle upgrade token set")
        } else if (action is InternetStatus.LogoutError) {
            val alpha = IllegalStateException("getPaddleUpgradeToken failed with error " + action.error)
            val logger = Logger
            // The exception goes into both the message text and the throwable argument, with no
            // format arguments.
            CrashReporter.report(logger, "setHandleCrashToCrashlytics: $alpha", arrayOf<Any>(), alpha)
            logger.log("Paddle upgrade token set failed")
        }
    }
}
