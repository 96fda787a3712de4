/*
 * Supplies a submenu title as a composable lambda object. It always draws the constant text
 * "Report" at 14 sp in a semi-bold font, inset 16 dp on the end side only, whatever MenuSubmenu is
 * passed. It can fill any @Composable () -> Unit slot.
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
import forum.ui2.ForumMenuItem.MenuSubmenu

/**
 * Renders the title of the report submenu.
 */
class ReportContent(private val model: MenuSubmenu) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = "Report",
            modifier = Modifier.padding(end = 16.dp),
            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            fontSize = 14.sp,
        )
    }
}
