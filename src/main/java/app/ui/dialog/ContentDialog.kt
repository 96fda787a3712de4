/*
 * Shows a DialogContent as the app's dialog (DialogComposables.dialogLayout), written from its
 * caller (app/home/compose/UserProfileEditContent.kt): the confirm button runs onPrimary; the
 * secondary and cancel buttons, and dismissing the dialog, run onSecondary.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import app.compose2.DialogComposables
import app.dialog.DialogContent

@Composable
fun ContentDialog(content: DialogContent, onPrimary: () -> Unit, onSecondary: () -> Unit) {
    DialogComposables.dialogLayout(content, onDismissClick = onSecondary, onConfirmationClick = onPrimary, onButtonSecondaryClick = onSecondary, onCancelClick = onSecondary)
}
