/*
 * Each time invoke runs, it reads the current UserPlan and calls exactly one of two callbacks,
 * using the freeOnly flag fixed at construction.
 */
package app.paywall

import E0.S0_2
import E0.z0_2
import H2.c_2
import app.billing.UserPlan

/** Free users take [onFreeClick] when [freeOnly] is set; everyone else takes [onDefaultClick]. */
internal class PaywallLandscapePhoneClickHandler(
    private val freeOnly: Boolean,
    private val onFreeClick: c_2,
    private val onDefaultClick: S0_2,
    private val userState: z0_2<UserPlan>,
) {
    operator fun invoke() {
        // The plan is read on every call, so a plan change takes effect on the next tap.
        if (userState.value == UserPlan.FREE_USER && freeOnly) {
            onFreeClick()
        } else {
            onDefaultClick()
        }
    }
}
