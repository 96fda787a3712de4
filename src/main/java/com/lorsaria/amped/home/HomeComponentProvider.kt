/*
 * Factory that creates a new HomeViewModel on each call from the activity's current viewModel
 * value, its connectivity monitor and its auth interactor.
 */
package com.lorsaria.amped.home

import app.home.ui2.HomeViewModel

class HomeComponentProvider(
    private val activity: HomeActivity
) : () -> HomeViewModel {
    override fun invoke(): HomeViewModel {
        return HomeViewModel(
            updateSessionInteractor = activity.sessionInteractor.value,
            internetHelper = activity.connectivityMonitor,
            authInteractor = activity.audioRepository
        )
    }
}
