/*
 * Switches to the main dispatcher, asks the view model's session store to navigate to the route,
 * then invokes the callback.
 */
package app.home.ui2

import androidx.navigation.NavHostController
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.home.RunActionOnce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun navigateFromIntentCoroutine(
    viewModel:HomeViewModel,
    route:String,
    activity: HomeActivity,
    navController: NavHostController,
    callback: RunActionOnce,
) {

    withContext(Dispatchers.Main) {
        viewModel.userSessionStore.navigateFromLink(
            path = route,
            activity = activity,
            navController = navController
        )
        // Runs only after navigate returns without throwing.
        callback()
    }
}
