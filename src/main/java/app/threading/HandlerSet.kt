/*
 * Bundles the core, network and background thread handlers with a main-looper Handler;
 * construction throws if any supplied handler has no looper.
 */
package app.threading

import android.os.Handler
import android.os.Looper
import app.handlers.ThreadHandler

class HandlerSet(
    val coreHandler: ValueHolder<ThreadHandler>,
    val networkHandler: ValueHolder<ThreadHandler>,
    backgroundHandler: ValueHolder<ThreadHandler>,
) {
    val mainHandler = Handler(Looper.getMainLooper())

    init {
        coreHandler.handler.looper!!
        networkHandler.handler.looper!!
        backgroundHandler.handler.looper!!
    }
}
