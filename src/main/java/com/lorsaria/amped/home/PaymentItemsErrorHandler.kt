/*
 * Handler for a flow catch operator that logs a fixed error message and emits nothing, so
 * collection ends without rethrowing. The throwable itself is not logged.
 */
package com.lorsaria.amped.home

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class PaymentItemsErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        Logger.logger.logError("there was an error catching paymentItems");
    }
}
