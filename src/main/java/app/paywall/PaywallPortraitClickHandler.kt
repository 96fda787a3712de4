/*
 * Each time invoke runs, it sends a tap to exactly one of two callbacks, chosen by the user's
 * current plan and the fixed freeOnly flag.
 */
package app.paywall

import E0.z0_2
import app.billing.UserPlan
import app.veldevia.SwitchAction
import app.home.compose.ProfileDialogCallbacks

/** Free users take [onFreeClick] when [freeOnly] is set; everyone else takes [onDefaultClick]. */
internal class PaywallPortraitClickHandler(
    private val freeOnly: Boolean,
    private val onFreeClick: ProfileDialogCallbacks,
    private val onDefaultClick: SwitchAction,
    private val userState: z0_2<UserPlan>,
) {
    operator fun invoke() {
        // Both conditions must hold, so a FREE_USER with freeOnly false, or any other plan, goes
        // to onDefaultClick.
        if (userState.value == UserPlan.FREE_USER && freeOnly) {
            onFreeClick()
        } else {
            onDefaultClick()
        }
    }
}
