/*
 * Lists the in-app campaigns held by the analytics tracker as a debug section. Each row shows the
 * campaign's id, title, status, whether it has been seen, and its start and end times in UTC. The
 * rows sit in a Compose snapshot list that is filled from validInAppMessages when the section is
 * first composed, and the list is re-read only when the clear action runs. A row's Show button
 * passes that campaign to onShowCampaign. The clear action zeroes each listed campaign's stored
 * seen date and then reloads the list.
 */
package app.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.networking.networking.user.model.Campaign
import logging.Logger
import app.post.ui.TriStateOutlinedButton
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Composable
fun CampaignsSection(
    onShowCampaign: (Campaign) -> Unit
) {
    showTitle(android.R.drawable.sym_action_email, "Campaigns")
    InAppMessageList(onShowCampaign)
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun CampaignItem(
    message: Campaign,
    onShowCampaign: (Campaign) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the Show button leaves, so long text
        // ellipsizes instead of pushing the button off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "id: " + message.id, modifier = Modifier.padding(8.dp, 0.dp), color = Color.White, softWrap = false, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Row(modifier = Modifier.padding(8.dp, 0.dp)) {
                // Falls back from title to subtitle to the literal "unknown title", which also
                // covers null data; each segment is capped at 100dp so all three fit on one line.
                Text(text = message.data?.title ?: message.data?.subtitle ?: "unknown title", modifier = Modifier.widthIn(max = 100.dp), color = Color.White, softWrap = false, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(" - ", modifier = Modifier, color = Color.White)
                Text(text = message.status, modifier = Modifier.widthIn(max = 100.dp), color = Color.White, softWrap = false, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(" - ", modifier = Modifier, color = Color.White)
                Text(text = if (message.hasBeenSeen()) "displayed" else "not displayed", modifier = Modifier.widthIn(max = 100.dp), color = Color.White, softWrap = false, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // The timestamps are read as seconds and scaled to milliseconds, so 90 becomes 90000
            // ms, which ISO_INSTANT prints as a UTC instant ending in Z.
            val startDateISO = Instant.ofEpochMilli(message.startDateTs * 1000L).atOffset(
                ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT)
            val endDateISO = Instant.ofEpochMilli(message.endDateTs * 1000L).atOffset(
                ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT)
            Text(startDateISO + " - " + endDateISO, modifier = Modifier.padding(8.dp, 0.dp), color = colorResource(R.color.slate_200), softWrap = false, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Button(
            modifier = Modifier.padding(start = 8.dp),
            onClick = { onShowCampaign(message) },
            content = ShowButtonHolder.showButtonContent
        )
    }
}

@Composable
fun InAppMessageList(onShowCampaign: (Campaign) -> Unit) {
    val messageManager = MyApp.getInstance().analyticsTracker
    // remember keeps this copy across recompositions with no key, so later tracker changes appear
    // only after the clear action refills it.
    val inAppMessages = remember { mutableStateListOf<com.lorsaria.amped.networking.networking.user.model.Campaign>().apply {
        addAll(messageManager.validInAppMessages)
    } }
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp, 0.dp).padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = "Number of active inAppMessage: ", color = Color.White)
        Text(text = inAppMessages.size.toString(), color = Color.White)
    }

    if (inAppMessages.size != 0) {
        // The value is null when at least one campaign has been seen and true when none have; for
        // two campaigns with one seen, it is null.
        val hasStyle = if (inAppMessages.any { it.hasBeenSeen() }) null else true
        TriStateOutlinedButton("clear messages as unseen", hasStyle) {
            inAppMessages.forEach { campaign ->
                val tracker = MyApp.getInstance().analyticsTracker
                val inAppMessageId = campaign.id
                // Resetting the stored seen date marks the message as not yet displayed
                val editor = MyApp.appPreferences().pref.edit()
                // The key joins the fixed prefix, the campaign id and AppPreferences.keySuffix(),
                // so only this campaign's seen date is overwritten.
                editor.putLong("in_app_message_popup_seen_date" + inAppMessageId + AppPreferences.keySuffix(), 0L)
                // apply updates the in-memory preferences at once and saves them to disk in the
                // background.
                editor.apply()
                Logger.log("clearInAppMessageSeenDate: $inAppMessageId DONE")
            }
            // Clearing and re-adding changes the snapshot list, which recomposes the count, the
            // button style and every row.
            inAppMessages.clear()
            inAppMessages.addAll(messageManager.validInAppMessages)
        }
    }

    inAppMessages.forEach { message ->
        CampaignItem(message, onShowCampaign)
    }
}
