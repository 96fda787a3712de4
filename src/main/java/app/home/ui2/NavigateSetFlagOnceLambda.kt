/*
 * Sets launchSingleTop so navigating to the destination already on top does not push it again.
 */
package app.home.ui2

import androidx.navigation.NavOptionsBuilder

object NavigateSetFlagOnceLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) { p1.launchSingleTop = true }
}
