/*
 * Draws the app's custom dialogs in Compose: a rounded card holding a message and up to three
 * buttons (secondary, cancel, confirm), plus a plain Material alert with a single OK button.
 * dialogLayout reads a DialogContent, builds the message, and hands the same three callbacks to
 * either dialogButtonsColumn (portrait) or dialogButtonsRow (landscape). Both button layouts use
 * textButton, which turns a ButtonStyle into colours, a border and a shape. The small wrapper
 * dialogs at the end each pick a fixed DialogContent and pass a click handler into dialogLayout.
 */
package app.compose2

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.dialog.ButtonStyle
import app.dialog.DialogContent
import app.home.compose.DispatchAction
import app.home.compose.ProfileDialogCallbacks
import java.util.Locale

// `enabled` switches between a full-width button and a compact one.
@Composable
fun textButton(text: String, style: ButtonStyle, enabled: Boolean = false, onClick: () -> Unit) {
    // A filled button is a white container with black text; outlined and text-only buttons have a
    // transparent container with the label in a resource colour.
    val containerColor = when (style) {
        ButtonStyle.FILLED -> Color.White
        ButtonStyle.OUTLINED, ButtonStyle.TEXT_ONLY -> Color.Transparent
    }
    val textColor = when (style) {
        ButtonStyle.TEXT_ONLY, ButtonStyle.OUTLINED -> colorResource(2131099832)
        ButtonStyle.FILLED -> Color.Black
    }
    val border = when (style) {
        // Only outlined buttons get a border, 2dp and white; the other styles pass null, so no
        // border is drawn.
        ButtonStyle.OUTLINED -> BorderStroke(2.dp, Color.White)
        else -> null
    }
    val modifier: Modifier
    val cornerPercent: Int
    // The row layout leaves this false, so its buttons sit side by side. The column passes true,
    // so each button spans the card's width.
    if (enabled) {
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
        cornerPercent = 26
    } else {
        modifier = Modifier.padding(8.dp)
        cornerPercent = 10
    }
    // The Int is a percentage of the shape's shorter side, so on a 32dp-high button 26 gives
    // corners of about 8dp and 10 gives about 3dp.
    val shape = RoundedCornerShape(cornerPercent)
    val contentColor = LocalContentColor.current
    // The container and the first disabled slot use the style's container colour; content takes
    // the ambient content colour.
    val colors = ButtonColors(containerColor, contentColor, containerColor, containerColor)
    // Keying remember on the callback keeps the same wrapper lambda across recompositions until a
    // different callback is passed in.
    TextButton(
        onClick = remember(onClick) { { onClick() } },
        modifier = modifier.height(32.dp),
        shape = shape,
        colors = colors,
        border = border
    ) {
        // The explicit text colour overrides the content colour set in the button colours, so the
        // style alone decides the label colour.
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp, top = 1.dp, end = 8.dp).alignByBaseline(),
            color = textColor,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(2131296267)),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun dialogButtonsRow(
    dialogContent: DialogContent,
    onConfirmationClick: () -> Unit,
    onButtonSecondaryClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    val cancelButton = dialogContent.cancelButton
    val secondaryButton = dialogContent.secondaryButton
    // Only the presence of a cancel or secondary button matters here; it decides whether a filled
    // confirm button keeps its fill.
    val hasOtherButtons = cancelButton != null || secondaryButton != null
    Row(
        modifier = Modifier.fillMaxWidth().height(52.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Buttons are laid out left to right as secondary, cancel, confirm, so confirm always
        // comes last.
        if (secondaryButton != null) {
            val text = stringResource(secondaryButton.textRes).let {
                if (secondaryButton.isUpperCase) it.uppercase(Locale.ROOT) else it
            }
            textButton(
                text = text,
                style = secondaryButton.style,
                onClick = remember(onButtonSecondaryClick) { { onButtonSecondaryClick() } }
            )
        }
        val cancel = dialogContent.cancelButton
        if (cancel != null) {
            // In the row, the cancel label is always uppercased, whatever its isUpperCase flag
            // says. Only the secondary label follows the flag.
            val text = stringResource(cancel.textRes).uppercase(Locale.ROOT)
            textButton(
                text = text,
                style = cancel.style,
                onClick = remember(onCancelClick) { { onCancelClick() } }
            )
        }
        // A filled confirm button is only kept filled when it is the only button.
        val confirmStyle = when (dialogContent.confirmButton.style) {
            ButtonStyle.FILLED -> if (hasOtherButtons) ButtonStyle.TEXT_ONLY else ButtonStyle.FILLED
            ButtonStyle.OUTLINED -> ButtonStyle.OUTLINED
            ButtonStyle.TEXT_ONLY -> ButtonStyle.TEXT_ONLY
        }
        // Like cancel, the confirm label in the row is uppercased regardless of isUpperCase.
        val text = stringResource(dialogContent.confirmButton.textRes).uppercase(Locale.ROOT)
        textButton(
            text = text,
            style = confirmStyle,
            onClick = remember(onConfirmationClick) { { onConfirmationClick() } }
        )
    }
}

@Composable
fun dialogLayout(
    dialogContent: DialogContent,
    onDismissClick: () -> Unit = {},
    onConfirmationClick: () -> Unit,
    onButtonSecondaryClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    onTertiaryClick: () -> Unit = {}
) {
    val title = dialogContent.titleRes
    val text = dialogContent.actionTextRes
    // The message is built from the title and action-text resources, together with a remembered
    // handler for the tertiary action it may contain.
    val annotatedText = dialogContent.message.toAnnotatedString(
        title,
        text,
        remember(onTertiaryClick) { { onTertiaryClick() } }
    )
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
    // Both values come from the current Configuration, so rotating the screen recomposes the
    // dialog with the other button layout and a new height cap.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // The dialog is at most 400dp high and never more than 90% of the screen.
    val maxHeight = minOf(400.dp, (screenHeightDp * 0.9f).dp)
    // Example: with screenHeightDp 600, 90% is 540dp, so the 400dp cap applies. With 300, the cap
    // becomes 270dp. A back press or outside tap calls onDismissClick, which defaults to a no-op.
    Dialog(onDismissRequest = remember(onDismissClick) { { onDismissClick() } }) {
        Card(
            modifier = Modifier.fillMaxWidth().heightIn(max = maxHeight).padding(8.dp),
            shape = RoundedCornerShape(30),
            colors = CardColors(
                containerColor = colorResource(dialogContent.backgroundColorRes),
                contentColor = Color.White,
                disabledContainerColor = Color.White,
                disabledContentColor = Color.White
            )
        ) {
            // Card content stacks vertically, so the message always sits above the buttons.
            Text(text = annotatedText)
            // Portrait stacks full-width buttons. Any other orientation puts compact buttons in
            // one centred row, 52dp high.
            if (isPortrait) {
                dialogButtonsColumn(dialogContent, onConfirmationClick, onButtonSecondaryClick, onCancelClick)
            } else {
                dialogButtonsRow(dialogContent, onConfirmationClick, onButtonSecondaryClick, onCancelClick)
            }
        }
    }
}

@Composable
fun dialogButtonsColumn(
    dialogContent: DialogContent,
    onConfirmationClick: () -> Unit,
    onButtonSecondaryClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    val cancelButton = dialogContent.cancelButton
    val secondaryButton = dialogContent.secondaryButton
    // The same rule as the row applies: any cancel or secondary button turns a filled confirm into
    // text-only.
    val hasOtherButtons = cancelButton != null || secondaryButton != null
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (secondaryButton != null) {
            val text = stringResource(secondaryButton.textRes).let {
                if (secondaryButton.isUpperCase) it.uppercase(Locale.ROOT) else it
            }
            textButton(
                text = text,
                style = secondaryButton.style,
                enabled = true,
                onClick = remember(onButtonSecondaryClick) { { onButtonSecondaryClick() } }
            )
        }
        val cancel = dialogContent.cancelButton
        if (cancel != null) {
            // Unlike the row, the column applies each button's isUpperCase flag to all three
            // labels.
            val text = stringResource(cancel.textRes).let {
                if (cancel.isUpperCase) it.uppercase(Locale.ROOT) else it
            }
            textButton(
                text = text,
                style = cancel.style,
                enabled = true,
                onClick = remember(onCancelClick) { { onCancelClick() } }
            )
        }
        val confirmButton = dialogContent.confirmButton
        // A filled confirm button is only kept filled when it is the only button.
        val confirmStyle = when (confirmButton.style) {
            ButtonStyle.FILLED -> if (hasOtherButtons) ButtonStyle.TEXT_ONLY else ButtonStyle.FILLED
            ButtonStyle.OUTLINED -> ButtonStyle.OUTLINED
            ButtonStyle.TEXT_ONLY -> ButtonStyle.TEXT_ONLY
        }
        val text = stringResource(confirmButton.textRes).let {
            if (confirmButton.isUpperCase) it.uppercase(Locale.ROOT) else it
        }
        textButton(
            text = text,
            style = confirmStyle,
            enabled = true,
            onClick = remember(onConfirmationClick) { { onConfirmationClick() } }
        )
    }
}

@Composable
fun textDialog(viewModelState: ProfileDialogCallbacks, actions: DispatchAction, dialogText: String) {
    // The flag lives only in this composition. Once either button hides the dialog, it stays
    // hidden until this composable leaves the tree and is composed again.
    val showDialog = remember { mutableStateOf(true) }
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = remember(viewModelState) {
                {
                    showDialog.value = false
                    // Dismissing hides the dialog first and then notifies the callbacks object.
                    viewModelState.onDismiss()
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    actions.dispatch()
                }) {
                    // The OK label is the platform's string, and pressing it hides the dialog
                    // before calling actions.dispatch().
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            modifier = Modifier.padding(24.dp),
            icon = {},
            title = {},
            text = { Text(text = dialogText) },
            containerColor = colorResource(2131099790),
            titleContentColor = Color.White,
            textContentColor = Color.White
        )
    }
}

@Composable
fun dismissOnlyDialog(modifier: Modifier, onDismiss: () -> Unit) {
    // Here the confirm button is the way to call onDismiss. An outside tap or back press falls
    // through to dialogLayout's default no-op handler.
    dialogLayout(
        dialogContent = DialogContent.DismissOnly,
        onConfirmationClick = remember(onDismiss) { { onDismiss() } }
    )
}

@Composable
fun alertDialogVariant(modifier: Modifier, onDismiss: () -> Unit, onConfirmation: () -> Unit = {}) {
    // The confirm click goes to onDismiss, and dialogLayout keeps its defaults for dismiss,
    // secondary, cancel and tertiary clicks.
    dialogLayout(
        dialogContent = DialogContent.Alert,
        onConfirmationClick = onDismiss
    )
}

@Composable
fun confirmationDialog(onConfirmation: () -> Unit) {
    // Only the confirm button is wired up; every other dialogLayout callback keeps its no-op
    // default.
    dialogLayout(
        dialogContent = DialogContent.Confirmation,
        onConfirmationClick = remember(onConfirmation) { { onConfirmation() } }
    )
}
