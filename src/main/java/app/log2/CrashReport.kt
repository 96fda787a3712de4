/*
 * Builds a crash log event from a throwable and an optional message, storing the exception class
 * name, its message, the given message and the stack trace as strings, with null entries dropped.
 */
package app.log2

class CrashReport(message: String?, val throwable: Throwable?): LogEvent {
    override val data: Map<String, Any?>

    override val logType: String = "log_crash"

    init {
        data = if (throwable != null) {
            val crashMap: Map<String, Any?> = mapOf(
                "exception" to throwable::class.java.name,
                "reason" to throwable.message,
                "additionalInformation" to message,
                "stackTrace" to throwable.stackTrace.map { it.toString() }
            )

            // Filter out non-present values
            crashMap.filterValues { it != null }
        } else {
            // Without a throwable the data map is empty, so a message passed on its own is
            // discarded.
            mapOf()
        }
    }
}
