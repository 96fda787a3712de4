/*
 * Compose disposable-effect body that keeps a RouteChangeListener registered on the nav controller
 * while the effect stays in composition. The listener shares routeStack, the activity and
 * isOnboardingPage with the caller.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.home.ui2.RouteChangeListener

class DisposableListenerEffect(private val navController: NavHostController, private val routeStack: ArrayList<Any?>, private val activity: HomeActivity, private val isOnboardingPage: MutableState<Boolean>) :
    Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val listener = RouteChangeListener(routeStack, activity, isOnboardingPage)
        navController.addOnDestinationChangedListener(listener)
        // The same listener instance is removed on dispose, so route callbacks stop once the
        // effect leaves composition.
        return disposableEffectScope.onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
}
