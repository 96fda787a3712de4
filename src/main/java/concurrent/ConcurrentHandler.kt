/*
 * The handler that response callbacks are posted to, so they run on its looper's thread.
 */
package concurrent

import android.os.Handler
import android.os.Looper

open class ConcurrentHandler(looper: Looper) : Handler(looper)
