/*
 * Wraps navController.navigateUp() as a no-argument callback, so it can be passed wherever a () ->
 * Unit is expected.
 */
package com.lorsaria.amped.home


class NavigateUpFunction(
    private val navController: androidx.navigation.NavController
) : Function0<Unit> {

    override fun invoke() {
        navController.navigateUp()
    }
}
