/*
 * Composable helpers that render a campaign promotion: styled centred text rows, an image loaded
 * from a string, action buttons and two dialogs. The text helpers differ only in font, size,
 * colour, padding and how they derive their text. showCampaignDialog owns two boolean states and
 * hands both to CampaignFooterContent, which can change them. When the second state turns true,
 * showCampaignPopup adds a card dialog that has its own visibility state. Each dialog hides itself
 * on a dismiss request, such as a back press, by writing false to its own state.
 */
package app.campaign.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.lorsaria.amped.R
import com.lorsaria.amped.networking.networking.user.model.Campaign
import java.util.Locale

/**
 * Centred body text with 45dp side padding, wider than the 16dp used by the label helpers.
 */
@Composable
fun showCaption(text: String) {
    Text(
        text = text,
        fontFamily = FontFamily(Font(R.font.lato_regular)),
        fontSize = 14.sp,
        letterSpacing = 0.5.sp,
        color = colorResource(R.color.neutral_500),
        modifier = Modifier.padding(45.dp, 8.dp, 45.dp, 16.dp),
        textAlign = TextAlign.Center,
    )
}

/**
 * The string is handed to Coil as the image data, so it loads asynchronously and the image
 * stretches to the full width.
 */
@Composable
fun showCampaignImage(text: String) {
    AsyncImage(
        model = text,
        contentDescription = "campaign image",
        modifier = Modifier.fillMaxWidth(),
        fallback = painterResource(R.drawable.ic_music),
    )
}

/**
 * The text is passed as a format argument into the campaign_formatted_label string resource, not
 * shown as it is.
 */
@Composable
fun showFormattedLabel(text: String) {
    Text(
        text = stringResource(R.string.campaign_formatted_label, text),
        fontFamily = FontFamily(Font(R.font.lato_regular)),
        fontSize = 12.sp,
        color = colorResource(R.color.neutral_200),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        textAlign = TextAlign.Center,
    )
}

@Composable
fun showUppercaseTitle(text: String) {
    // Locale.ROOT keeps the uppercasing the same on every device, so a locale such as Turkish
    // cannot change how the letter i is converted.
    Text(
        text = text.uppercase(Locale.ROOT),
        fontFamily = FontFamily(Font(R.font.lato_bold)),
        fontStyle = FontStyle.Italic,
        fontSize = 18.sp,
        letterSpacing = 1.8.sp,
        color = colorResource(R.color.neutral_100),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        textAlign = TextAlign.Center,
    )
}

@Composable
fun showActionButton(url: String) {
    // The URI handler is read here during composition because a CompositionLocal cannot be read
    // inside the click lambda, which is not composable.
    val uriHandler = LocalUriHandler.current
    // A tap opens the given url through the platform URI handler; the label itself comes from a
    // fixed string resource.
    Text(
        text = stringResource(R.string.campaign_action),
        fontFamily = FontFamily(Font(R.font.lato_regular)),
        fontSize = 12.sp,
        color = colorResource(R.color.neutral_200),
        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp).clickable { uriHandler.openUri(url) },
        textAlign = TextAlign.Center,
    )
}

@Composable
fun showLargeText(text: String) {
    Text(
        text = text,
        fontFamily = FontFamily(Font(R.font.lato_bold)),
        fontSize = 24.sp,
        letterSpacing = 0.1.sp,
        color = colorResource(R.color.neutral_500),
        modifier = Modifier.padding(50.dp, 8.dp, 50.dp, 16.dp),
        textAlign = TextAlign.Center,
    )
}

@Composable
fun showOptionalTitle(text: String?) {
    // A null title falls back to the campaign_default_title resource, so the row always shows some
    // text.
    Text(
        text = text ?: stringResource(R.string.campaign_default_title),
        fontFamily = FontFamily(Font(R.font.lato_regular)),
        fontSize = 12.sp,
        color = colorResource(R.color.neutral_200),
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 4.dp),
        textAlign = TextAlign.Center,
    )
}

@Composable
fun showExitOptions(
    neverShow: () -> Unit,
    onExit: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // neverShow runs before onExit, so the opt-out is recorded before the caller closes
        // anything.
        OutlinedButton(
            onClick = {
                neverShow()
                onExit()
            },
            modifier = Modifier.wrapContentWidth().padding(end = 2.dp),
            shape = RoundedCornerShape(20),
            border = BorderStroke(2.dp, colorResource(R.color.neutral_200)),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.neutral_900)),
            content = ComposableButtons.secondaryButtonLambda,
        )
        // This button only exits. It has a fixed 140dp width, while the first button wraps its
        // content.
        OutlinedButton(
            onClick = { onExit() },
            modifier = Modifier.width(140.dp).padding(start = 2.dp),
            shape = RoundedCornerShape(20),
            border = BorderStroke(2.dp, colorResource(R.color.neutral_200)),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.neutral_900)),
            content = ComposableButtons.tertiaryButtonLambda,
        )
    }
}

@Composable
fun showEnterAction(onEnter: () -> Unit) {
    // Full-width confirm button whose click is passed straight to onEnter.
    Button(
        onClick = { onEnter() },
        modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp),
        shape = RoundedCornerShape(20),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = MaterialTheme.colors.onPrimary,
        ),
        content = ComposableButtons.confirmButtonLambda,
    )
}

@Composable
fun showCampaignDialog(
    campaign: Campaign,
    owner: (() -> Unit)?,
    onDismiss: () -> Unit = {},
) {
    // The campaign dialog starts visible; the second popup only once the content asks for it.
    val popupVisible = remember { mutableStateOf(true) }
    // The second popup starts hidden.
    val dialogVisible = remember { mutableStateOf(false) }

    // The popup is composed ahead of the first dialog. Its own remembered state persists while
    // this branch stays true. If the user dismisses the popup, it stays hidden; it only reappears
    // if dialogVisible goes false and then true again, which creates a fresh state.
    if (dialogVisible.value) {
        showCampaignPopup(campaign)
    }

    if (popupVisible.value) {
        // Dismissing this dialog clears popupVisible and tells the caller (onDismiss); dialogVisible
        // is untouched, so an open popup stays up.
        Dialog(
            onDismissRequest = { CampaignStateAction(0, popupVisible as MutableState<Any?>)(); onDismiss() },
            properties = DialogProperties(dismissOnBackPress = true),
        ) {
            // The MutableState objects themselves are passed, not their values, so the footer
            // content can write them directly.
            CampaignCardContent(
                campaign,
                owner ?: {},
                popupVisible,
                dialogVisible,
            )
        }
    }
}

@Composable
fun showCampaignPopup(campaign: Campaign) {
    // This state is independent of the caller's states, so the popup can close without closing the
    // campaign dialog.
    val popupVisible = remember { mutableStateOf(true) }
    if (popupVisible.value) {
        Dialog(
            onDismissRequest = { popupVisible.value = false },
            properties = DialogProperties(dismissOnBackPress = true),
        ) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp),
                shape = RoundedCornerShape(20.dp),
                backgroundColor = colorResource(R.color.neutral_900),
                // Text with no colour of its own (the OK label on the slate button) is drawn light.
                contentColor = colorResource(R.color.neutral_100),
            ) {
                // The card content receives popupVisible so it can close this popup itself.
                CampaignFooterContent(
                    campaign,
                    popupVisible,
                )
            }
        }
    }
}

/**
 * The campaign's hashtag, in the small label style.
 */
@Composable
fun showHashtag(text: String) {
    Text(
        text = text,
        fontFamily = FontFamily(Font(R.font.lato_bold)),
        fontSize = 12.sp,
        color = colorResource(R.color.neutral_100),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        textAlign = TextAlign.Center,
    )
}

/**
 * The card's dismiss button: an outlined button with the dismiss label.
 */
@Composable
fun showDismissButton(onClick: () -> Any?) {
    OutlinedButton(
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp, bottom = 6.dp),
        shape = RoundedCornerShape(20),
        border = BorderStroke(2.dp, colorResource(R.color.neutral_200)),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.neutral_900)),
        content = ComposableButtons.dismissButtonLambda,
    )
}
