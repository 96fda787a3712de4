/*
 * A composable lambda object that draws the same add-image drawable, with no content description,
 * whatever MenuSubmenu it was built with.
 */
package app.post.ui

import com.lorsaria.amped.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import forum.ui2.ForumMenuItem.MenuSubmenu

/**
 * Composable to render the submenu icon.
 */
class ImageContent(private val model: MenuSubmenu) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_image_add),
            contentDescription = null
        )
    }
}
