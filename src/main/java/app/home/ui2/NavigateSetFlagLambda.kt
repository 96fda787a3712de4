/*
 * Navigation options that stop a duplicate copy of the top destination.
 */
package app.home.ui2

import androidx.navigation.NavOptionsBuilder

object NavigateSetFlagLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) { p1.launchSingleTop = true }
}
