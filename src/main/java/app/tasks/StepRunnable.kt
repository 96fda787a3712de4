/*
 * Performs one of five single-step actions on target according to kind. Kind 3 releases a
 * SurfaceTexture and Surface pair, telling the listeners first while the Surface still exists,
 * then clears both fields so a later run finds nothing to release.
 */
package app.tasks

import android.graphics.SurfaceTexture
import android.view.Surface

class StepRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as androidx.camera.core.q_2).z()
                return
            }

            1 -> {
                (target as androidx.media3.exoplayer.source.k_2).U = true
            }

            2 -> {
                (target as v.v_2.c_2.a).c()
            }

            3 -> {
                val view = target as v3.j_2
                val surface: Surface? = view.v
                if (surface != null) {
                    // Listeners hear nothing when there is no Surface, even if a texture is still
                    // released below.
                    for (listener in view.a) {
                        listener.b()
                    }
                }

                val texture: SurfaceTexture? = view.u
                if (texture != null) {
                    texture.release()
                }

                if (surface != null) {
                    surface.release()
                }

                view.u = null
                view.v = null
            }

            else -> {
                val owner = target as w6.c_2
                val event = w6.a_2()
                owner.a.a(event)
            }
        }
    }
}
