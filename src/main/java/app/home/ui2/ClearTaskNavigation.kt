package app.home.ui2

import androidx.navigation.NavOptionsBuilder

/**
 * Configures navigation to use the launchSingleTop flag.
 */
val ClearTaskNavigation: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true // Ensure we don't create multiple instances of the destination
}
