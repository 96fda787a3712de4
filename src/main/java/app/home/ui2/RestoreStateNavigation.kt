package app.home.ui2

import androidx.navigation.NavOptionsBuilder

/**
 * Configures navigation to use the launchSingleTop flag,
 * so the destination is not added to the back stack a second time.
 */
val RestoreStateNavigation: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
