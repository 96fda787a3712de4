/*
 * Handles a Boolean threshold callback: true logs, makes the binding's extraAnimation view visible
 * and fully opaque, then calls e() on it; false does nothing.
 */
package app.lesson2

import timber.log.Timber
import android.view.View
import app.ui.binding.ScreenBinding

/**
 * Shows the extra animation once the threshold is reported as reached.
 */
class ThresholdListener(
    private val binding: ScreenBinding
) : Function1<Boolean, Unit> {

    override fun invoke(isLimitReached: Boolean) {
        if (isLimitReached) {
            Timber.d("threshold reached")
            binding.extraAnimation.also { view ->
                view.visibility = View.VISIBLE
                view.alpha = 1f
                view.playAnimation()
            }
        }
    }
}
