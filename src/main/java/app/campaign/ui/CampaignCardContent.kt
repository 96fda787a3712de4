/*
 * Wraps the campaign details in a full-width surface with a rounded shape and the active indicator
 * colour, and passes every argument through unchanged.
 */
package app.campaign.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R
import com.lorsaria.amped.networking.networking.user.model.Campaign

@Composable
fun CampaignCardContent(
    campaign: Campaign,
    onConfirmNotAvailable: () -> Unit,
    progressVisible: MutableState<Boolean>,
    exitVisible: MutableState<Boolean>
) {
    // Only the surface's look is set here, while all content and callbacks come from
    // CampaignDetailsContent, so layout changes belong there.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = colorResource(R.color.activeIndicator),
        content = {
            CampaignDetailsContent(
                campaign,
                onConfirmNotAvailable,
                progressVisible,
                exitVisible
            )
        }
    )
}
