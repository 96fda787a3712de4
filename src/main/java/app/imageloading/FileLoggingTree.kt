/*
 * Keeps every Timber log line as formatted text in a shared in-memory deque, capped by total
 * character count, for the upload helpers to read and clear. All buffer state lives in the
 * companion object, and both writers and readers synchronize on a tree instance's monitor.
 */
package app.imageloading

import android.util.Log
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A very simple Tree implementation that keeps all logs in a size-limited in-memory buffer
 */
class FileLoggingTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        // first create the formatted message text
        val timestamp = timestampFormat.format(Date())
        // Each entry has the form "<timestamp> <tag or TIMBER> <level letter>: <message>\n",
        // followed by the stack trace and a newline when a throwable is given, for example "...
        // MyTag W: low battery\n".
        val logEntry = buildString {
            append(timestamp)
            append(" ")
            append(tag ?: "TIMBER")
            append(" ")
            // add priority level
            append(
                when (priority) {
                    Log.VERBOSE -> "V"
                    Log.DEBUG -> "D"
                    Log.INFO -> "I"
                    Log.WARN->"W"
                    Log.ERROR -> "E"
                    Log.ASSERT -> "A"
                    else -> "?"
                }
            )
            append(": ")
            append(message)
            append("\n")

            // add exception text, if any
            t?.let {
                append(Log.getStackTraceString(it))
                append("\n")
            }
        }

        // add it to the memory
        // Remove old lines when limit exceeded
        synchronized(this) {
            logLines.addLast(logEntry)
            bufferedLength += logEntry.length
            // The oldest entries are dropped until the total is within the cap. An entry that is
            // longer than the cap on its own ends up removed as well, leaving the buffer empty.
            // The isEmpty check stops the loop if the count and the list ever disagree.
            while (bufferedLength > MAX_LOG_BUFFER_SIZE) {
                if (logLines.isEmpty()) break
                val removed  = logLines.removeFirst()
                bufferedLength -= removed.length
            }
        }

    }

    companion object {
        val instance = FileLoggingTree()

        /**
         * buffer for all log entries
         */
        val logLines: ArrayDeque<String> = ArrayDeque()

        /**
         * Current length of the in-memory ring buffer.
         */
        var bufferedLength = 0

        /**
         * A formatter to write a log record timestamp
         */
        private val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

        // Upper limit for the buffered log text, in characters
        private const val MAX_LOG_BUFFER_SIZE = 10485760
    }

}
