/*
 * Thin wrappers over android.util.Log that prefix every tag with "TRuntime.". They emit a message
 * only when that full tag is loggable at the requested level.
 */
package app.log;

import android.util.Log;

public final class RuntimeLog {
    public static void logDebug(String tag, String message, Object arg) {
        String fullTag;

        fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            // Formatting happens only after the level check, so disabled debug output costs no
            // String.format call.
            Log.d(fullTag, String.format(message, arg));
        }
    }

    public static void logError(Exception e, String tag, String message) {
        String fullTag;

        fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, e);
        }
    }
}
