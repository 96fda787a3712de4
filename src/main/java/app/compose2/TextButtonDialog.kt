/*
 * A dialog whose only action is its text button: the given content, where dismissing it and
 * pressing its button both run onClick.
 */
package app.compose2

import androidx.compose.runtime.Composable
import app.dialog.DialogContent

@Composable
fun textButton(content: DialogContent, onClick: () -> Unit) {
    DialogComposables.dialogLayout(content, onDismissClick = onClick, onConfirmationClick = onClick)
}
