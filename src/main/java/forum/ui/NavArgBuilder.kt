/*
 * Makes a navigation argument an optional string that is null when omitted.
 */
package forum.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val NavArgBuilder: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}
