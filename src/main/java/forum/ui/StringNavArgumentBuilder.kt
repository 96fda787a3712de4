/*
 * Configures a navigation argument by assigning H_2.e as its type.
 */
package forum.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object StringNavArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
