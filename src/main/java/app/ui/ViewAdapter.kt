/*
 * Adapts one target object to three callback interfaces, casting it to the type each callback
 * expects, so a target of the wrong type throws ClassCastException.
 */
package app.ui

import app.ui.binding.PlayerBinding
import androidx.media3.ui.PlayerView

class ViewAdapter(val target: Any) :
    W8.a_2.a_3,
    a3.i_2.a_2,
    PlayerView.ControllerVisibilityListener {

    override fun onVisibilityChanged(visibility: Int) {
        (target as PlayerBinding).controllerOverlay.visibility = visibility
    }

    override fun b(): Any? =
        (target as V8.c_2).k()

    override fun invoke(listener: Any?) {
        (listener as X2.x_2.c_2).b(target as X2.H_2)
    }
}
