/*
 * Runs one of five unrelated actions on target, chosen by kind, with target cast to the type that
 * kind expects; a target of the wrong type fails with ClassCastException.
 */
package app.tasks

import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import com.lorsaria.amped.result.ResultActivity

class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                (target as androidx.concurrent.futures.b_2.a_2<Any?>).b(null)
            }

            1 -> {
                val activity = target as ResultActivity
                activity.binding.revealView.setVisibility(View.VISIBLE)
                activity.onRevealed()
            }

            2 -> {
                val surface: DeferrableSurface = target as androidx.camera.core.o_2.b
                surface.b()
                surface.a()
            }

            3 -> {
                val encoder = target as U.y_2
                val ordinal = encoder.s.ordinal
                // Only ordinal 1 calls g(); ordinals 6 and 8 throw, and every other state does
                // nothing.
                if (ordinal != 1) {
                    if (ordinal == 6 || ordinal == 8) {
                        throw IllegalStateException("Encoder is released")
                    }
                } else {
                    encoder.g()
                }
            }

            else -> {
                (target as androidx.camera.core.m_2).d()
            }
        }
    }
}
