/*
 * Navigates the given controller to the email reset-password screen.
 */
package app.onboarding

import androidx.navigation.NavHostController
import onboarding.AuthScreen

class ResetPasswordNavigation(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        AuthScreens.navigateTo(navController, AuthScreen.EMAIL_RESET_PASSWORD)
    }
}
