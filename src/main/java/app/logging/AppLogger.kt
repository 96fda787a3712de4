/*
 * App-wide log calls, written to Timber.
 */
package app.logging

import timber.log.Timber

/**
 * Each call passes its message unchanged to Timber: d, debug and log log at debug priority, info
 * at info, w at warning, and e and error at error.
 */
object AppLogger {
    fun d(message: String?) = Timber.d(message)

    fun debug(message: String?) = Timber.d(message)

    fun log(message: String?) = Timber.d(message)

    fun info(message: String?) = Timber.i(message)

    fun w(message: String?) = Timber.w(message)

    fun e(message: String?) = Timber.e(message)

    fun error(message: String?) = Timber.e(message)
}
