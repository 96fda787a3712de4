/*
 * The close button in the top-end corner of full-screen dialogs such as the paywall.
 */
package common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The close button is anchored to the top-end corner of whatever area holds it, with the click
 * handed straight to the caller.
 */
@Composable
fun CloseButton(onClick: () -> Unit) {
    // The full-width box gives the button a row to align in, so TopEnd puts it at the end of the
    // top edge at any width.
    Box(modifier = Modifier.fillMaxWidth()) {
        // The padding follows the alignment, so it keeps 8dp between the button and that corner.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
        ) {
            // The tint is a fixed white rather than a theme colour.
            Icon(imageVector = Icons.Filled.Close, contentDescription = "Close", tint = Color.White)
        }
    }
}
