/*
 * Builds a debug menu screen in Compose. showDialog places QaMenu inside an AnimatedPanel and
 * sends profile edits to the given QaMenuState. QaMenu stacks its sections in one scrollable
 * column, with a thin colored bar between sections. It remembers the selected campaign: picking
 * one opens a campaign dialog, confirming it shows a snackbar that says whether the campaign link
 * is valid, and dismissing it clears the selection. Section headings come from showTitle
 * (SectionTitle.kt).
 */
package app.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import campaign.showCampaignDialog
import com.lorsaria.amped.R
import com.lorsaria.amped.networking.networking.user.model.Campaign
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import app.home.ui2.AnimatedPanel
import kotlinx.coroutines.launch

@Composable
fun showHeader(colorValue: Color) {
    // Padding comes before background in the chain, so the 2dp bar is drawn 32dp in from each side
    // rather than across the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp)
            .padding(horizontal = 32.dp)
            .background(colorValue)
    )
}

@Composable
fun showDialog(
    visible: Boolean,
    onCloseButton: () -> Unit,
    state: QaMenuState
) {
    AnimatedPanel(
        visible = visible,
        onClose = onCloseButton,
        modifier = Modifier.fillMaxSize()
    ) {
        // The method reference is bound to this state instance, so profile edits always reach the
        // state passed in here.
        QaMenu(
            onUserProfileChanged = state::onUserProfileChanged
        )
    }
}

@Composable
fun QaMenu(
    onUserProfileChanged: (UserProfile) -> Unit
) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Null means no dialog is shown; the dialog stays on screen only while a campaign is held.
    var selectedCampaign: Campaign? by remember { mutableStateOf<Campaign?>(null) }

    val color = colorResource(id = R.color.primary_high_contrast)

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The callback only stores the campaign, and that state change causes the dialog to be
            // composed below.
            CampaignsSection(
                onShowCampaign = { campaign -> selectedCampaign = campaign }
            )
            showHeader(colorValue = color)
            DebugForceErrorsMenu.showForceErrorsSection()
            showHeader(colorValue = color)
            PlistMd5Section()
            showHeader(colorValue = color)
            // Because this call sits in a Column scope, align centres the editor horizontally
            // within the column.
            UserProfileMenu(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 4.dp),
                onUserProfileChanged = { newProfile -> onUserProfileChanged(newProfile) }
            )
            showHeader(colorValue = color)
            ForceErrors()
            showHeader(colorValue = color)
            ContentTokenErrors()
            showHeader(colorValue = color)
            CommunityForumSection()
        }

        selectedCampaign?.let {
            // If the data or the link is null, the string template prints it as "null", so the
            // message reads "link null: Valid" or "link null: Invalid".
            val link = it.data?.link
            val isValidLink = it.isValidLink()
            // The message is built during composition from the selected campaign, before the user
            // confirms.
            val message = if (isValidLink) {
                "link $link: Valid"
            } else {
                "link $link: Invalid"
            }

            showCampaignDialog(
                campaign = it,
                onConfirm = {
                    scope.launch {
                        snackbarHostState.showSnackbar(
                            message = message,
                            duration = SnackbarDuration.Long
                        )
                    }
                },
                onDismiss = { selectedCampaign = null }
            )
        }

        // This is declared last in the Box, so it draws above the scrolling column and is pinned
        // to the bottom centre.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
