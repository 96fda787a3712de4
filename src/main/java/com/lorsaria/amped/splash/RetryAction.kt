/*
 * Error-dialog retry callback: relaunches the internet check in the splash view model's coroutine
 * scope, outside the dialog's lifetime.
 */
package com.lorsaria.amped.splash

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.splash2.InternetAvailableCheck

class RetryAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        activity.splashViewModel.viewModelScope.launch {
            InternetAvailableCheck(activity.splashViewModel).run()
        }
    }
}
