/*
 * Wraps a MenuAction as a composable lambda object that draws its label as 14 sp semi-bold text.
 * This lets it fill any @Composable () -> Unit slot.
 */
package app.post.ui

import com.lorsaria.amped.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import forum.ui2.ForumMenuItem.MenuAction

/**
 * Composable to render action title.
 */
class TitleContent(private val model: MenuAction) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = model.label,
            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            fontSize = 14.sp,
        )
    }
}
