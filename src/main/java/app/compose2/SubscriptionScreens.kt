/*
 * Shows a row of two small teal text links: the left one opens a modal card with a title, a close
 * icon and a message, and the right one opens an external privacy page through the platform URI
 * handler. SubscriptionContent owns a remembered boolean. Setting it true composes
 * SubscriptionDialog, and the dialog's onClose lambda sets it back to false, which drops the
 * dialog on the next recomposition. The dialog turns off back-press and outside-tap dismissal, so
 * its close icon is the only way the shown code closes it.
 */
package app.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lorsaria.amped.R

/**
 * Holds no visibility state of its own. The caller decides whether to compose it and must clear
 * its own flag inside onClose, or tapping the close icon changes nothing on screen.
 */
@Composable
fun SubscriptionDialog(onClose: () -> Unit) {
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        Card(
            shape = RoundedCornerShape(20),
            colors = CardColors(
                containerColor = colorResource(id = R.color.darkgray),
                contentColor = Color.Unspecified,
                disabledContainerColor = Color.Unspecified,
                disabledContentColor = Color.Unspecified
            ),
            border = null
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.purchase_app_title).uppercase(),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_extrabold)),
                        color = colorResource(id = R.color.white),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        modifier = Modifier.padding(end = 8.dp)
                    )

                    Image(
                        painter = painterResource(id = R.drawable.baseline_close_24),
                        contentDescription = "Subscription icon",
                        modifier = Modifier.clickable {
                            onClose()
                        }
                    )
                }

                Text(
                    text = stringResource(id = R.string.purchase_app_message),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.white),
                    fontFamily = FontFamily(Font(R.font.montserrat_medium)),
                    modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 16.dp)
                )
            }

        }
    }
}

@Composable
fun SubscriptionContent() {
    val uriHandler = LocalUriHandler.current
    // remember keeps the flag across recompositions but not across activity recreation, so a
    // rotation starts again with the dialog hidden.
    val showDialog = remember { mutableStateOf(false) }
    // The dialog exists only while the flag is true; clearing the flag in the close lambda is what
    // removes it.
    if (showDialog.value) {
        SubscriptionDialog { showDialog.value = false }
    }
    Row (
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
    ) {
        Text(
            text = stringResource(id = R.string.purchase_already_subscribed),
            color = colorResource(id = R.color.teal_2),
            fontFamily = FontFamily(Font(R.font.montserrat_bold)),
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(start = 30.dp, end = 30.dp, top = 0.dp, bottom = 16.dp)
                .clickable { showDialog.value = true }
        )

        // Styled like the left link but without top padding, and its click leaves local state
        // alone and only asks uriHandler to open a page.
        Text(
            text = stringResource(id = R.string.purchase_privacy),
            color = colorResource(id = R.color.teal_2),
            fontFamily = FontFamily(Font(R.font.montserrat_bold)),
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(start = 30.dp, end = 30.dp, bottom = 16.dp)
                .clickable { uriHandler.openUri("https://www.app-site.example/privacy") } // Triggers action when clicked
        )
    }
}
