/*
 * Each time invoke runs, it sends a tap to exactly one of two callbacks, chosen by the user's
 * current plan and the fixed freeOnly flag.
 */
package app.paywall

import E0.z0_2
import app.billing.UserPlan
import app.home.compose.LessonAction
import app.home.ui.SwitchableAction

/** Free users take [onFreeClick] when [freeOnly] is set; everyone else takes [onDefaultClick]. */
internal class PaywallLandscapeClickHandler(
    private val freeOnly: Boolean,
    private val onFreeClick: LessonAction,
    private val onDefaultClick: SwitchableAction,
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
