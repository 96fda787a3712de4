/*
 * Each time invoke runs, it reads the current view type and calls exactly one of two callbacks,
 * using the freeOnly flag fixed at construction.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import app.billing.UserPlan

/** The famous-songs bundle takes [onFreeClick] while [freeOnly] (its first page) is set; every
 * other case takes [onDefaultClick]. */
internal class PaywallLandscapePhoneClickHandler(
    private val freeOnly: Boolean,
    private val onFreeClick: () -> Unit,
    private val onDefaultClick: () -> Unit,
    private val userState: MutableState<UserPlan>,
) {
    operator fun invoke() {
        // The plan is read on every call, so a plan change takes effect on the next tap.
        if (userState.value == UserPlan.FAMOUS_SONGS_BUNDLE && freeOnly) {
            onFreeClick()
        } else {
            onDefaultClick()
        }
    }
}
