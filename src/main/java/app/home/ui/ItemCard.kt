/*
 * The shared section header of the home catalogue screens (songs and guides).
 */
package app.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.sections.GuideSectionUIModel
import coil.compose.AsyncImage
import com.lorsaria.amped.R
import java.util.Locale

/**
 * Draws a section header: an optional icon, the uppercased name and, when enabled on first
 * composition, a details link that reports the section's id, sectionName and detailTitle in that
 * order.
 */
@Composable
fun itemCard(item: GuideSectionUIModel<*>, onDetailClick: (String, String, String) -> Unit, showCompletionStatus: Boolean =  true) {
    // Only the first value is kept; later changes of showCompletionStatus are ignored
    val expanded = remember { showCompletionStatus }

    // The outer row spans the full width, inset 16dp at the start and 24dp above the section, and
    // centres the optional icon and the title row vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn only when the section has an iconUrl; with none, the title row starts
        // at the inset. The url is remembered without a key, so a later change of item.iconUrl
        // while this block stays composed keeps showing the first url.
        item.iconUrl?.let { icon ->
            val iconUrl = remember { icon }
            // The 8dp end padding sits inside the 30dp size, so the image gets a 22 by 30dp area
            // and the gap to the title comes from the padding.
            AsyncImage(
                model = iconUrl,
                contentDescription = "icon image",
                modifier = Modifier
                    .size(30.dp)
                    .padding(end = 8.dp)
            )
        }
        // The inner row takes the width left after the icon. SpaceBetween puts the title at the
        // start and the details link at the end, 16dp from the edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Locale.ROOT makes the uppercasing the same on every device locale. For example, a
            // lowercase i does not turn into a dotted capital under a Turkish locale.
            Text(
                text = item.name.uppercase(Locale.ROOT),
                fontSize = 24.sp,
                color = colorResource(R.color.pumpkin_orange),
                fontFamily = FontFamily(Font(R.font.font_title))
            )
            // When this is false, the row holds only the title, and SpaceBetween leaves the title
            // at the start.
            if (expanded) {
                Text(
                    text = stringResource(R.string.more_details),
                    fontSize = 12.sp,
                    color = colorResource(R.color.normal_text),
                    fontFamily = FontFamily(Font(R.font.font_body)),
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp)
                        .clickable {
                            // The second argument is item.name as stored, not the uppercased text
                            // shown above. The caller's three-string callback receives id, name
                            // and detailTitle in exactly this order.
                            onDetailClick(
                                item.id,
                                item.name,
                                item.detailTitle
                            )
                        }
                )
            }
        }
    }
}
