/*
 * Holds composable lambdas created once at object initialization, so every caller shares the same
 * instances instead of allocating new ones. The button reuses the icon lambda as its content.
 */
package forum.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.lorsaria.amped.R

object ComposableSingletons {

    val optionsMenuIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_kebab_menu),
            contentDescription = "Options menu",
            tint = colorResource(R.color.light_gray),
        )
    }

    /**
     * The caller supplies the click action; the kebab icon is always the button's content.
     */
    val optionsMenuButton: @Composable (() -> Unit) -> Unit = { onClick: () -> Unit ->
        IconButton(
            onClick = onClick,
            content = optionsMenuIcon,
        )
    }
}
