/*
 * Shows the forum's placeholder when there are no posts: a large bold title above a smaller
 * regular subtitle. Both are white text taken from string resources, stacked and left-aligned
 * across the available width.
 */
package forum.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

/**
 * Trạng thái rỗng của forum khi không có bài viết:
 * tiêu đề và mô tả (sub text).
 */
@Composable
fun ForumEmptyState() {
    // The 48 dp top padding moves the block down from whatever sits above it. spacedBy adds 16 dp
    // only between the title and the subtitle, not around them.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start, ) {

        Text(
            text = stringResource(R.string.forum_empty_title),
            color = Color.White,
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(R.font.helvetica_neue_bold))
        )
        Text(
            text = stringResource(R.string.forum_empty_subtitle),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.helvetica_neue))
        )
    }
}
