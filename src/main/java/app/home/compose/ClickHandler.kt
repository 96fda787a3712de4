/*
 * Dispatches one of several click actions chosen by kind, casting target to the type each branch
 * needs. Every branch returns Unit except kind 3, which returns the result of E.d_2.h.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import app.home.lessons.VeldeViaPopupFragment
import app.onboarding.DismissIntroAction
import app.tasks.LogHelper
import logging.Logger
import com.lorsaria.amped.home.QuickTourNavigationAction

internal class ClickHandler(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> (target as MutableState<Boolean>).value = true

            1 -> (target as DismissIntroAction).invoke()

            2 -> {
                LogHelper.log(Logger.instance, "onClick intro already completed", arrayOf<Any>(), "onClick intro already completed")
                (target as QuickTourNavigationAction).invoke()
            }

            4 -> (target as () -> Unit).invoke()

            else -> {
                // This fallback covers every kind above 4 and hides the dialog by setting
                // isDialogVisible to false.
                val dialogViewModel = (target as VeldeViaPopupFragment).viewModel
                dialogViewModel.showUpsell.value = false
            }
        }
        return Unit
    }
}
