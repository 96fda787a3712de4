/*
 * The in-app message dialog (a campaign of type inAppMessage), which the first commit names (the
 * QA menu's campaign list and home's campaign banner call showCampaignDialog with onConfirm and
 * onDismiss) but does not hold. It shows the campaign's image, title, subtitle and description,
 * then its action button and its cancel button with their texts and colours. The action runs
 * onConfirm (home opens the campaign's link), the cancel button and a dismiss request onDismiss.
 */
package campaign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.campaign.ui.showCampaignImage
import app.campaign.ui.showCaption
import app.campaign.ui.showOptionalTitle
import app.campaign.ui.showUppercaseTitle
import com.lorsaria.amped.R
import com.lorsaria.amped.networking.networking.user.model.Campaign

@Composable
fun showCampaignDialog(campaign: Campaign, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    val data = campaign.data
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            backgroundColor = colorResource(R.color.neutral_900),
        ) {
            Column(
                modifier = Modifier.padding(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                data?.imageUrl?.let { showCampaignImage(it) }
                data?.title?.let { showUppercaseTitle(it) }
                data?.subtitle?.let { showOptionalTitle(it) }
                data?.description?.let { showCaption(it) }
                MessageButton(data?.actionButtonText ?: stringResource(android.R.string.ok), data?.actionButtonColor, data?.actionButtonTextColor, Color.White, Color.Black, onConfirm)
                MessageButton(data?.cancelButtonText ?: stringResource(R.string.txt_dismiss), data?.cancelButtonColor, data?.cancelButtonTextColor, colorResource(R.color.neutral_900), Color.White, onDismiss)
            }
        }
    }
}

/** One of the message's buttons, in the campaign's colours ("#RRGGBB"), else in the given ones. */
@Composable
private fun MessageButton(text: String, background: String?, textColor: String?, defaultBackground: Color, defaultText: Color, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        shape = RoundedCornerShape(20),
        colors = ButtonDefaults.buttonColors(backgroundColor = color(background) ?: defaultBackground),
    ) {
        Text(text, color = color(textColor) ?: defaultText)
    }
}

/** A campaign's colour string as a colour; null when it has none or it can't be read. */
private fun color(value: String?): Color? = value?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
