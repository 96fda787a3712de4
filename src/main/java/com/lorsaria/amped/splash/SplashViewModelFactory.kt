/*
 * Builds a SplashViewModel from the activity's connectivity monitor, the current value of its
 * viewModel, and a new AuthPreferences.
 */
package com.lorsaria.amped.splash

import app.auth2.AuthPreferences
import app.splash2.SplashViewModel

class SplashViewModelFactory(val activity: SplashActivity) : Function0<SplashViewModel> {

    override fun invoke(): SplashViewModel {
        return SplashViewModel(activity.connectivityMonitor, activity.updateSessionInteractor, AuthPreferences())
    }

}
