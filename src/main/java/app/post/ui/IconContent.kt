/*
 * A composable lambda object for a MenuAction's optional icon. When iconRes is null it emits
 * nothing, and when an icon is drawn it has no content description.
 */
package app.post.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import forum.ui2.ForumMenuItem.MenuAction

/**
 * Composable to render action icon if present.
 */
class IconContent(private val model: MenuAction) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        model.iconRes?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null
            )
        }
    }
}
