/*
 * Wraps one target in a single callback type and uses the integer kind to choose how to call it:
 * invoke a typed action, read a value, or clear a fragment's upsell flag. The target's real type
 * must match its kind, or the cast in invoke throws.
 */
package app.onboarding

import app.tasks.LogHelper
import logging.Logger
import app.conduct.LoadBlockedUsersAction
import app.tuner.NavigateToSettingsAction
import com.lorsaria.amped.home.QuickTourNavigationAction
import app.home.lessons.VeldeViaPopupFragment
import app.common.ValueSource

class ActionWrapper(
    val target: Any,
    val kind: Int
) : () -> Any? {
    /**
     * Plain lambdas get kind 2, the branch that calls them directly.
     */
    constructor(block: () -> Unit) : this(block, 2)

    override fun invoke(): Any? = when (kind) {
        0 -> (target as OpenAuthScreenAction).invoke()
        1 -> (target as LoadBlockedUsersAction).invoke()
        2 -> (target as () -> Unit).invoke()
        3 -> (target as NavigateToSettingsAction).invoke()
        4 -> (target as ValueSource).currentValue()
        // Kind 5 writes the log entry first and then navigates.
        5 -> {
            LogHelper.log(
                Logger.shared,
                "onClick intro not completed",
                arrayOf<Any>(),
                "onClick intro not completed"
            )
            (target as QuickTourNavigationAction).invoke()
        }
        else -> {
            // Every kind outside 0 to 5 lands here; it hides the upsell and returns Unit.
            val songFragment = target as VeldeViaPopupFragment
            songFragment.viewModel.showUpsell.value = false
            Unit
        }
    }
}
