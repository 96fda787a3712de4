/*
 * Lays out a campaign's details in a centred column. Each optional field appears only when the
 * campaign supplies it, and a missing title or description falls back to a string resource. The
 * column ends with a dismiss button and a pair of exit options, and their callbacks share the two
 * visibility states passed in.
 */
package app.campaign.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import forum.ui.ForumClickLambda
import com.lorsaria.amped.R
import com.lorsaria.amped.networking.networking.user.model.Campaign

@Composable
fun CampaignDetailsContent(
    campaign: Campaign,
    onConfirmNotAvailable: () -> Unit,
    progressVisible: MutableState<Boolean>,
    exitVisible: MutableState<Boolean>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        
        campaign.data?.imageUrl?.let { showCampaignImage(it) }
        
        // A null data block and a null title both fall back to the same resource text.
        val displayTitle = campaign.data?.title ?: stringResource(R.string.competingamped2024)
        showUppercaseTitle(displayTitle)

        showOptionalTitle(campaign.data?.subtitle)

        val displayDesc = campaign.data?.description ?: stringResource(R.string.competingamped20240)
        showCaption(displayDesc)

        campaign.data?.hashtag?.let { showHashtag(it) }
        campaign.data?.endDateString?.let { showFormattedLabel(it) }

        campaign.data?.termsUrl?.let { showActionButton(it) }

        // Remembered without keys, so it keeps the state objects from the first composition even
        // if the caller later passes different ones.
        val onDismiss = remember { ForumClickLambda(1, progressVisible, exitVisible) }
        showDismissButton(onDismiss)

        // Keyed on the callback, so a new wrapper is built when the caller passes a different one.
        val onLeave = remember(onConfirmNotAvailable) { { onConfirmNotAvailable() } }
        val onStay = remember { { progressVisible.value = false } }
        showExitOptions(onLeave, onStay)
    }
}
