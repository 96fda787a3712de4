/*
 * Composable wrapper that shows an AvatarButton with the stored click handler, modifier and label;
 * flags is not used.
 */
package app.home.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScreenContentComposable(
    val label: String,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val flags: Int,
) {
    @Composable operator fun invoke() {
        AvatarButton(onClick, modifier, label)
    }
}
