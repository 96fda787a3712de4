/*
 * Draws the app's custom dialogs in Compose: a rounded card holding a message and up to three
 * buttons (secondary, cancel, confirm), plus a plain Material alert with a single OK button.
 * dialogLayout reads a DialogContent (title from contentProvider, message from message or
 * confirmTextRes), and hands the same three callbacks to either dialogButtonsColumn (portrait) or
 * dialogButtonsRow (landscape). Both button layouts use textButton, which turns a ButtonInfo into
 * colours, a border and a shape. The small wrapper dialogs at the end each pick a fixed
 * DialogContent and pass a click handler into dialogLayout.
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
import androidx.compose.ui.window.DialogProperties
import app.dialog.ButtonInfo
import app.dialog.ButtonsOrientation
import app.dialog.DialogContent
import java.util.Locale

object DialogComposables {

    // `enabled` switches between a full-width button and a compact one.
    @Composable
    fun textButton(text: String, style: ButtonInfo, enabled: Boolean = false, onClick: () -> Unit) {
        // A filled button is a white container with black text; outlined and text-only buttons have a
        // transparent container with the label in a resource colour.
        val filled = style == ButtonInfo.FilledButtonStyle || style == ButtonInfo.PrimaryButtonStyle ||
                style == ButtonInfo.SecondaryButtonStyle
        val containerColor = if (filled) Color.White else Color.Transparent
        val textColor = if (filled) Color.Black else colorResource(2131099832)
        // Only outlined buttons get a border, 2dp and white; the other styles pass null, so no
        // border is drawn.
        val border = if (style == ButtonInfo.OutlinedButtonStyle) BorderStroke(2.dp, Color.White) else null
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
        // Keying remember on the callback keeps the same wrapper lambda across recompositions until
        // a different callback is passed in.
        TextButton(
            onClick = remember(onClick) { { onClick() } },
            modifier = modifier.height(32.dp),
            shape = shape,
            colors = colors,
            border = border
        ) {
            // The explicit text colour overrides the content colour set in the button colours, so
            // the style alone decides the label colour.
            Text(
                text = text,
                modifier = Modifier.padding(start = 8.dp, top = 1.dp, end = 8.dp),
                color = textColor,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296267)),
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * The confirm label: a dialog with its own message uses confirmTextRes as the button text
     * (the gift dialogs); otherwise confirmTextRes is the message and the button says OK.
     */
    @Composable
    private fun confirmLabel(dialogContent: DialogContent): String =
        if (dialogContent.message != null) stringResource(dialogContent.confirmTextRes)
        else stringResource(android.R.string.ok)

    @Composable
    fun dialogButtonsRow(
        dialogContent: DialogContent,
        onConfirmationClick: () -> Unit,
        onButtonSecondaryClick: () -> Unit,
        onCancelClick: () -> Unit
    ) {
        val cancelButton = dialogContent.secondaryButton
        val secondaryTextRes = dialogContent.secondaryTextRes
        // Only the presence of a cancel or secondary button matters here; it decides whether a
        // filled confirm button keeps its fill.
        val hasOtherButtons = cancelButton != null || secondaryTextRes != null
        Row(
            modifier = Modifier.fillMaxWidth().height(52.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Buttons are laid out left to right as secondary, cancel, confirm, so confirm always
            // comes last.
            if (secondaryTextRes != null) {
                textButton(
                    text = stringResource(secondaryTextRes),
                    style = ButtonInfo.TextButtonStyle,
                    onClick = remember(onButtonSecondaryClick) { { onButtonSecondaryClick() } }
                )
            }
            if (cancelButton != null) {
                // In the row, the cancel label is always uppercased.
                textButton(
                    text = stringResource(android.R.string.cancel).uppercase(Locale.ROOT),
                    style = cancelButton,
                    onClick = remember(onCancelClick) { { onCancelClick() } }
                )
            }
            // A filled confirm button is only kept filled when it is the only button.
            val confirmStyle = if (hasOtherButtons) ButtonInfo.TextButtonStyle else dialogContent.confirmationButton
            // Like cancel, the confirm label in the row is uppercased.
            textButton(
                text = confirmLabel(dialogContent).uppercase(Locale.ROOT),
                style = confirmStyle,
                onClick = remember(onConfirmationClick) { { onConfirmationClick() } }
            )
        }
    }

    /**
     * onTertiaryClick is kept for callers; DialogContent has no tertiary label, so no tertiary
     * button is drawn.
     */
    @Composable
    fun dialogLayout(
        dialogContent: DialogContent,
        onDismissClick: () -> Unit = {},
        onConfirmationClick: () -> Unit,
        onButtonSecondaryClick: () -> Unit = {},
        onCancelClick: () -> Unit = {},
        onTertiaryClick: () -> Unit = {}
    ) {
        val title = dialogContent.contentProvider()
        // The message is the content's own text provider if it has one, else its text resource.
        val message = dialogContent.message?.invoke() ?: stringResource(dialogContent.confirmTextRes)
        val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
        // Both values come from the current Configuration, so rotating the screen recomposes the
        // dialog with the other button layout and a new height cap.
        val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
        // The dialog is at most 400dp high and never more than 90% of the screen.
        val maxHeight = minOf(400.dp, (screenHeightDp * 0.9f).dp)
        // A back press or outside tap calls onDismissClick, unless the content is not dismissible.
        Dialog(
            onDismissRequest = remember(onDismissClick) { { onDismissClick() } },
            properties = DialogProperties(
                dismissOnBackPress = dialogContent.dismissible,
                dismissOnClickOutside = dialogContent.dismissible
            )
        ) {
            Card(
                modifier = Modifier.fillMaxWidth().heightIn(max = maxHeight).padding(8.dp),
                shape = RoundedCornerShape(30),
                colors = CardColors(
                    containerColor = colorResource(dialogContent.styleRes),
                    contentColor = Color.White,
                    disabledContainerColor = Color.White,
                    disabledContentColor = Color.White
                )
            ) {
                // Card content stacks vertically, so the message always sits above the buttons.
                Text(text = title, modifier = Modifier.padding(16.dp), fontSize = 18.sp)
                Text(text = message, modifier = Modifier.padding(horizontal = 16.dp))
                // Portrait (or a content that asks for vertical buttons) stacks full-width
                // buttons. Otherwise compact buttons sit in one centred row, 52dp high.
                if (isPortrait || dialogContent.buttonsOrientation == ButtonsOrientation.VERTICAL) {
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
        val cancelButton = dialogContent.secondaryButton
        val secondaryTextRes = dialogContent.secondaryTextRes
        // The same rule as the row applies: any cancel or secondary button turns a filled confirm
        // into text-only.
        val hasOtherButtons = cancelButton != null || secondaryTextRes != null
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (secondaryTextRes != null) {
                textButton(
                    text = stringResource(secondaryTextRes),
                    style = ButtonInfo.TextButtonStyle,
                    enabled = true,
                    onClick = remember(onButtonSecondaryClick) { { onButtonSecondaryClick() } }
                )
            }
            if (cancelButton != null) {
                textButton(
                    text = stringResource(android.R.string.cancel),
                    style = cancelButton,
                    enabled = true,
                    onClick = remember(onCancelClick) { { onCancelClick() } }
                )
            }
            // A filled confirm button is only kept filled when it is the only button.
            val confirmStyle = if (hasOtherButtons) ButtonInfo.TextButtonStyle else dialogContent.confirmationButton
            textButton(
                text = confirmLabel(dialogContent),
                style = confirmStyle,
                enabled = true,
                onClick = remember(onConfirmationClick) { { onConfirmationClick() } }
            )
        }
    }

    /** onDismiss runs when the dialog is dismissed; actions runs when OK is pressed. */
    @Composable
    fun textDialog(onDismiss: () -> Unit, actions: () -> Unit, dialogText: String) {
        // The flag lives only in this composition. Once either button hides the dialog, it stays
        // hidden until this composable leaves the tree and is composed again.
        val showDialog = remember { mutableStateOf(true) }
        if (showDialog.value) {
            AlertDialog(
                onDismissRequest = remember(onDismiss) {
                    {
                        showDialog.value = false
                        // Dismissing hides the dialog first and then notifies the callbacks object.
                        onDismiss()
                    }
                },
                confirmButton = {
                    TextButton(onClick = {
                        showDialog.value = false
                        actions()
                    }) {
                        // The OK label is the platform's string, and pressing it hides the dialog
                        // before calling actions().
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
        // through to dialogLayout's default no-op handler. Its one caller (the tuner) asks for the
        // microphone, so the content is the mic-permission preset.
        dialogLayout(
            dialogContent = DialogContent.MicPermissionDialogContent.preset,
            onConfirmationClick = remember(onDismiss) { { onDismiss() } }
        )
    }

    @Composable
    fun alertDialogVariant(modifier: Modifier, onDismiss: () -> Unit, onConfirmation: () -> Unit = {}) {
        // The confirm click goes to onDismiss, and dialogLayout keeps its defaults for dismiss,
        // secondary, cancel and tertiary clicks.
        dialogLayout(
            dialogContent = DialogContent(),
            onConfirmationClick = onDismiss
        )
    }

    @Composable
    fun confirmationDialog(onConfirmation: () -> Unit) {
        // Only the confirm button is wired up; every other dialogLayout callback keeps its no-op
        // default.
        dialogLayout(
            dialogContent = DialogContent(),
            onConfirmationClick = remember(onConfirmation) { { onConfirmation() } }
        )
    }
}
