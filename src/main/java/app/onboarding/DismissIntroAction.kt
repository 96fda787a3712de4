/*
 * Callable action that pops the current destination off the given NavController's back stack.
 */
package app.onboarding

import androidx.navigation.NavController

class DismissIntroAction(private val navController: NavController) : () -> Unit
{
    override fun invoke() {
        navController.popBackStack()
    }
}
