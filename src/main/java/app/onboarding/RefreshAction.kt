/*
 * A callback that pops the top destination off the given navigation back stack.
 */
package app.onboarding

import androidx.navigation.NavController

class RefreshAction(val controller: NavController) : () -> Unit {
    override fun invoke() {
        controller.popBackStack()
    }
}
