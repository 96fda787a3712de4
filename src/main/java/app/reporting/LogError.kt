/*
 * Reports an error through the app log, formatting the message with its arguments.
 */
package app.reporting

import logging.Logger

fun logError(logger: Logger, message: String, args: Array<Any>, throwable: Throwable) {
    logger.logException(message, args, throwable)
}
