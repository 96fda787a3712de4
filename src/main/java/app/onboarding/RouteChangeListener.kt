/*
 * Recomputes the onboarding chrome flags every time the navigation destination changes. Each flag
 * is derived from the back stack's current and previous routes, compared as strings against the
 * onboarding route enums and a few fixed names. The values are written into shared Compose states,
 * so the composables that read them recompose.
 */
package app.onboarding

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import logging.Logger
import onboarding.HiddenTopBarRoute
import onboarding.OnboardingRoute
import onboarding.OnboardingScreens

class RouteChangeListener(
        private val isLoading: MutableState<Boolean>,
        private val isBackButtonVisible: MutableState<Boolean>,
        private val isLoginButtonVisible: MutableState<Boolean>,
        private val isSignupButtonVisible: MutableState<Boolean>,
        private val isVideoIntroScreenRoute: MutableState<Boolean>,
        private val isTopBarVisible: MutableState<Boolean>
    ) : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            // Routes are read from the back stack entries, not from the destination parameter, and
            // either may be null.
            val newRoute = controller.currentBackStackEntry?.destination?.route
            val previousRoute = controller.previousBackStackEntry?.destination?.route

            // Back is shown only when an earlier entry exists and nothing is loading.
            isBackButtonVisible.value =
                previousRoute != null && !isLoading.value

            // Login is offered on any screen keyed in screensByRequest and on the signup screen.
            // Signup is offered only on the login screen.
            isLoginButtonVisible.value =
                OnboardingScreens.screensByRequest.keys.any {
                    it.toString() == newRoute
                } || newRoute == "SIGNUP_SCREEN"

            isSignupButtonVisible.value =
                newRoute == "LOGIN_SCREEN"

            isVideoIntroScreenRoute.value =
                OnboardingScreens.orderedScreens.any {
                    it.toString() == newRoute
                }

            // Precedence: a hidden-top-bar route or an onboarding route always hides the bar. Any
            // other route shows it unless loading is in progress or the route is "PAYWALL".
            if (HiddenTopBarRoute.entries.any { it.toString() == newRoute }) {
                isTopBarVisible.value =
                    false
            } else if (OnboardingRoute.entries.any { it.toString() == newRoute }) {
                isTopBarVisible.value = false
            } else {
                isTopBarVisible.value =
                    !isLoading.value && newRoute != "PAYWALL"
            }

            // Logs both routes on every change.
            Logger.instance.log("newRoute=$newRoute previousRopute=$previousRoute")
        }
    }
