/*
 * The top row of a playlist's episode list (ZenleNoVideosList): a back button.
 */
package app.home.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.lorsaria.amped.R

/**
 * Keeps no state of its own: each tap on the button runs onBackClick, so the caller decides what
 * going back means.
 */
@Composable
fun VideosTopBar(onBackClick: () -> Unit) {
    // The button sits at the row's start edge.
    Row(modifier = Modifier.fillMaxWidth()) {
        IconButton(onClick = onBackClick) {
            // The "back" text is the icon's accessibility description.
            Icon(painterResource(R.drawable.ic_back_arrow), "back", tint = Color.White)
        }
    }
}
