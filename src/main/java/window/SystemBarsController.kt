/*
 * Keeps the given view and, for a non-null window on API 30 or later, links that window to an
 * inset controller wrapper.
 */
package window

import android.os.Build
import android.view.View
import android.view.Window
import viewcompat.InsetsControllerCompat
import viewcompat.ViewWrapper

class SystemBarsController(
    view: View,
    window: Window?,
) {
    val view: View

    init {
        this.view = view
        if (window != null) {
            val viewWrapper = ViewWrapper(view)
            // Below API 30, or with no window, nothing happens besides storing the view. The
            // compat object is not kept after its window is set.
            if (Build.VERSION.SDK_INT >= 30) {
                InsetsControllerCompat(window.insetsController, viewWrapper).window = window
            }
        }
    }
}
