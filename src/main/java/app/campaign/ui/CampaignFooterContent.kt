/*
 * Builds a centred footer with a fixed title and caption from string resources. It then shows the
 * campaign's hashtag, end date and terms link when they are present, followed by a full-width OK
 * button. Pressing the button writes false into the visibility state supplied by the caller, which
 * hides whatever that state controls.
 */
package app.campaign.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.lorsaria.amped.R
import com.lorsaria.amped.networking.networking.user.model.Campaign

@Composable
fun CampaignFooterContent(
    campaign: Campaign,
    visibleState: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(
            top = 8.dp
        )
    ) {
        showUppercaseTitle(stringResource(R.string.cancel))
        showCaption(stringResource(R.string.leaveasyourcustomavatar))
        // Each optional field is skipped when either the data block or the field itself is null.
        campaign.data?.hashtag?.let { showHashtag(it) }
        campaign.data?.endDateString?.let { showFormattedLabel(it) }
        campaign.data?.termsUrl?.let { showActionButton(it) }

        // The horizontal padding keeps the full-width button 8 dp in from each edge.
        val buttonModifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp)

        val buttonColors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.activeIndicator))
        val buttonShape = RoundedCornerShape(20)
        val buttonBorder = BorderStroke(2.dp, colorResource(2131099831))

        // Remembered with the state object as key, so the button always targets the state object
        // currently passed in.
        val onConfirmOnClick: () -> Unit = remember(visibleState) { DismissAction(visibleState) }

        Button(
            onClick = onConfirmOnClick,
            modifier = buttonModifier,
            shape = buttonShape,
            border = buttonBorder,
            colors = buttonColors
        ) {
            Text(text = stringResource(android.R.string.ok))
        }
    }
}
