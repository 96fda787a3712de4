/*
 * Lazily creates one main-looper Handler; LazyThreadSafetyMode.NONE skips locking on first access.
 */
package drawable.compose

import android.os.Handler
import android.os.Looper

internal object MainHandlerHolder {
    val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
}
