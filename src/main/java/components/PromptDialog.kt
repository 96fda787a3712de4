/*
 * A prompt the loading screen can show before a lesson starts, and its dialog: the prompt's title
 * and text, a button that opens what the prompt is about (open), one that confirms it, and one that
 * starts the lesson.
 */
package components

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lorsaria.amped.R

/** What a prompt asks: its texts and the screen (an intent action of this app) it opens. */
data class Prompt(val titleRes: Int, val textRes: Int, val action: String) {
    fun open(context: Context) {
        context.startActivity(Intent(action).setPackage(context.packageName))
    }
}

@Composable
fun PromptDialog(
    prompt: Prompt,
    onDismiss: () -> Unit,
    onStart: () -> Unit,
    onConfirm: () -> Unit,
    onOpen: () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(stringResource(prompt.titleRes))
            Text(stringResource(prompt.textRes), modifier = Modifier.padding(vertical = 8.dp))
            TextButton(onClick = onOpen) { Text(stringResource(R.string.prompt_open)) }
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) }
            TextButton(onClick = onStart) { Text(stringResource(R.string.prompt_start_lesson)) }
        }
    }
}
