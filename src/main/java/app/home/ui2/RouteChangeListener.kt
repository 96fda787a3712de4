/*
 * The home NavHost's destination listener, written from its caller (DisposableListenerEffect):
 * it keeps the routes shown so far in routeStack and sets isOnboardingPage while a destination of
 * the onboarding lesson graph (ONBOARDING_LESSON) is shown, for which home hides its bars.
 */
package app.home.ui2

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.lorsaria.amped.home.HomeActivity
import logging.Logger

class RouteChangeListener(
    private val routeStack: ArrayList<Any?>,
    private val activity: HomeActivity,
    private val isOnboardingPage: MutableState<Boolean>,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        routeStack.add(destination.route)
        isOnboardingPage.value = destination.hierarchy.any { it.route == "ONBOARDING_LESSON" }
        Logger.log("${activity.javaClass.simpleName} route ${destination.route}, onboarding=${isOnboardingPage.value}")
    }
}
