/*
 * The voice-over message card: the text aboveText names, which calls onClickAction when tapped
 * (the lessons home shows the intro-completion message with it).
 */
package audioutils

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LocalVoiceOver(context: Context, aboveText: Int, onClickAction: () -> Unit) {
    Text(
        text = context.getString(aboveText),
        color = Color.White,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClickAction)
            .padding(16.dp)
    )
}
