/*
 * Centers one text button labelled with the upper-cased send string; a click passes state to
 * ButtonAction and then hides the chat bubble.
 */
package app.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun SubmitButtonRow(
    state: () -> Unit,
    showChatBubble: MutableState<Boolean>
) {
    Row(horizontalArrangement = Arrangement.Center) {
        // Setting showChatBubble.value recomposes whatever reads that state, so the bubble closes
        // during the same click.
        TextButton(
            onClick = {
                state()
                showChatBubble.value = false
            },
            content = UpperCaseLabel.upperCaseLabel
        )
    }
}
