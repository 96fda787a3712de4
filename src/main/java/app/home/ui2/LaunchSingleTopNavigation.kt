package app.home.ui2

import androidx.navigation.NavOptionsBuilder

/**
 * Configures navigation to use the launchSingleTop flag.
 * This prevents multiple instances of the destination from being added to the back stack.
 */
val LaunchSingleTopNavigation: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
