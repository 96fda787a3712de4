/*
 * Switches to the main dispatcher, asks the view model's session store to navigate to the route,
 * then invokes the callback.
 */
package app.home.ui2

import com.lorsaria.amped.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun navigateFromIntentCoroutine(
    viewModel:HomeViewModel,
    route:String,
    activity: HomeActivity,
    navController: i4.D_2,
    callback: HomeActivity.RunActionOnce,
) {

    withContext(Dispatchers.Main) {
        viewModel.userSessionStore.navigate(
            route = route,
            activity = activity,
            navController = navController
        )
        // Runs only after navigate returns without throwing.
        callback()
    }
}
