/*
 * Route body for a composable destination: it first calls E0.T_2.d with a new
 * HomeEpisodesTrackingCoroutine, then renders HomeContent with the navigation controller.
 */
package com.lorsaria.amped.home

import homescreen.HomeContent

class ComposableRouteContent(
    private val navController: k0.q0_2,
    private val viewModel: i4.D_2
) : (d0.o_2, i4.h_2, E0.j_2, Int) -> Unit {
    override fun invoke(
        scope: d0.o_2,
        backStackEntry: i4.h_2,
        composer: E0.j_2,
        modifier: Int
    ) {
        E0.T_2.d(HomeEpisodesTrackingCoroutine(2, null), composer, true)
        // HomeContent gets a null viewModel; episode taps reach the route's view model through
        // ZenleNoVideoSelectHandler.
        HomeContent(
            viewModel = null,
            navController = navController,
            onEpisodeSelect = ZenleNoVideoSelectHandler(viewModel),
            composer = composer,
            changed = 0
        )
    }
}
