package logging

import timber.log.Timber

/**
 * The app's log. Every call is handed on to Timber, whose trees MyApp plants (a debug tree and
 * the file log). The code reaches this one object under several names (instance, tree, sink, ...).
 */
object Logger {
    @JvmField val instance: Logger = this
    @JvmField val logger: Logger = this
    @JvmField val log: Logger = this
    @JvmField val tree: Logger = this
    @JvmField val sink: Logger = this
    @JvmField val level: Logger = this
    @JvmField val appLogger: Logger = this
    @JvmField val shared: Logger = this
    @JvmField val DISPATCHER: Logger = this
    @JvmField val Default: Logger = this
    @JvmField val Companion: Logger = this
    @JvmField val sinks: List<Logger> = listOf(this)

    @JvmStatic fun getInstance(): Logger = this

    fun log(message: String?) = Timber.d(message)
    fun d(message: String?) = Timber.d(message)
    fun debug(message: String?) = Timber.d(message)
    fun logDebug(message: String?) = Timber.d(message)
    fun i(message: String?) = Timber.i(message)
    fun info(message: String?) = Timber.i(message)
    fun logInfo(message: String?) = Timber.i(message)
    fun logEvent(message: String?) = Timber.i(message)
    fun w(message: String?) = Timber.w(message)
    fun warn(message: String?) = Timber.w(message)
    fun we(message: String?) = Timber.w(message)
    fun e(message: String?) = Timber.e(message)
    fun error(message: String?) = Timber.e(message)
    fun logError(message: String?) = Timber.e(message)
    fun logError(throwable: Throwable?, message: String?) = Timber.e(throwable, message)
    fun exception(throwable: Throwable?) = Timber.e(throwable)

    /** Logs [message] (formatted with [args]) and [throwable] as an error. */
    fun logException(message: String?, args: Array<out Any?>, throwable: Throwable?) = Timber.e(throwable, message, *args)
    fun reportError(message: String?, args: Array<out Any?>, throwable: Throwable?) = Timber.e(throwable, message, *args)
}
