/*
 * Callable that opens the auth flow. At click time it reads the logged-in state and goes to the
 * login screen if it is true, otherwise to signup. It saves the current back-stack state and does
 * not restore any earlier state.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import onboarding.AuthScreen

class OpenAuthScreenAction(
    private val navController: NavController,
    private val loggedIn: MutableState<Boolean>
) : () -> Unit
{
    override fun invoke()
    {
        AuthScreens.navigateTo(
            navController,
            if (loggedIn.value) AuthScreen.LOGIN_SCREEN else AuthScreen.SIGNUP_SCREEN,
            restoreState = false,
            saveState = true
        )
    }
}
