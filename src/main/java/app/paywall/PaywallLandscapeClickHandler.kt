/*
 * Each time invoke runs, it sends a tap to exactly one of two callbacks, chosen by the user's
 * current view type and the fixed freeOnly flag.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import app.billing.UserPlan

/** The famous-songs bundle takes [onFreeClick] while [freeOnly] (its first page) is set; every
 * other case takes [onDefaultClick]. */
internal class PaywallLandscapeClickHandler(
    private val freeOnly: Boolean,
    private val onFreeClick: () -> Unit,
    private val onDefaultClick: () -> Unit,
    private val userState: MutableState<UserPlan>,
) {
    operator fun invoke() {
        // Both conditions must hold, so the bundle with freeOnly false, or any other view type,
        // goes to onDefaultClick.
        if (userState.value == UserPlan.FAMOUS_SONGS_BUNDLE && freeOnly) {
            onFreeClick()
        } else {
            onDefaultClick()
        }
    }
}
