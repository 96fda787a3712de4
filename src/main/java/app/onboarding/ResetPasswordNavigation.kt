/*
 * Navigates the given controller to the email reset-password screen.
 */
package app.onboarding

import onboarding.AuthScreen

class ResetPasswordNavigation(
    val navController: i4.D_2
) : () -> Unit {
    override fun invoke() {
        AuthScreens.navigateTo(navController, AuthScreen.EMAIL_RESET_PASSWORD)
    }
}
