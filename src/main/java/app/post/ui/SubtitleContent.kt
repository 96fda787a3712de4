/*
 * A composable lambda object that draws a nested menu action's label as 12 sp medium-weight text
 * with 16 dp padding on both horizontal sides. This is smaller and lighter than the 14 sp
 * semi-bold label TitleContent draws for the same MenuAction type.
 */
package app.post.ui

import com.lorsaria.amped.R
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import forum.ui2.ForumMenuItem.MenuAction

/**
 * Renders nested menu item subtitle.
 */
class SubtitleContent(private val model: MenuAction) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = model.label,
            modifier = Modifier.padding(
                horizontal = 16.dp
            ),
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            fontSize = 12.sp,
        )
    }

}
