/*
 * showTitle draws a QA-menu section heading with an optional icon (moved here from QaMenu.kt so
 * the sections can be built on their own).
 */
package app.debug

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun showTitle(integer: Int?, title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 12.dp)
    ) {
        // The value is used as a drawable resource id; when it is null no icon is drawn, but the
        // title still keeps its 8dp start padding.
        integer?.let {
            // Color.Unspecified skips tinting, so the drawable keeps its own colors.
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color.Unspecified
            )
        }

        Text(
            text = title,
            modifier = Modifier.padding(start = 8.dp),
            color = Color.White
        )
    }
}
