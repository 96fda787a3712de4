/*
 * Builds the body of an information dialog in Jetpack Compose: a centred title and muted subtitle,
 * followed by three icon rows. Content sets up the column and passes resource ids to InfoRow.
 * InfoRow turns them into an icon with a vertical marker beneath it and one or two lines of text
 * beside it. Nothing is kept in state, so each recomposition rebuilds the layout from the resource
 * ids alone.
 */
package app.subscription.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

@Composable
fun Content() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The 50dp padding on each side makes the title wrap within a narrower band than the
        // subtitle below it.
        Text(
            text = stringResource(id = R.string.information),
            modifier = Modifier.padding(horizontal = 50.dp),
            fontSize = 24.sp,
            fontFamily = FontFamily(
                Font(resId = R.font.montserrat_medium)
            ),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.information_subtitle),
            modifier = Modifier.padding(
                top = 16.dp,
                bottom = 16.dp
            ),
            color = colorResource(id = R.color.muted_text),
            fontSize = 14.sp,
            fontFamily = FontFamily(
                Font(resId = R.font.montserrat_regular)
            ),
            textAlign = TextAlign.Center
        )
        // All three rows pass gradient = false, so each one draws the 30dp plain divider under its
        // icon rather than the gradient bar.
        InfoRow(
            icon = R.drawable.info_dialog_01,
            label = R.string.level_index_label,
            value = R.string.level_index_value,
            gradient = false
        )
        // The null label makes InfoRow show only the value text, which then gets 8dp of top
        // padding instead of 2dp.
        InfoRow(
            icon = R.drawable.info_dialog_02,
            label = null,
            value = R.string.discreet_alert,
            gradient = false
        )
        InfoRow(
            icon = R.drawable.info_dialog_03,
            label = R.string.erc_score_label,
            value = R.string.erc_score_value,
            gradient = false
        )
    }
}

/**
 * The icon argument must be a drawable resource id, and label and value must be string resource
 * ids; a null label leaves out the heading line.
 */
@Composable
fun InfoRow(
    icon: Int,
    label: Int?,
    value: Int,
    gradient: Boolean = false
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The icon column is a fixed 45dp square, so the icon and its marker are laid out within
        // that size whatever the length of the text beside them.
        Column(
            modifier = Modifier.size(45.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.fillMaxWidth())

            // Marker under the icon: a gradient bar, or a plain divider otherwise
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // When gradient is true, the marker is a 3dp by 50dp bar shaded from white to
                // black; otherwise it is a 3dp by 30dp VerticalDivider.
                if (gradient) Box(
                    modifier = Modifier
                        .size(3.dp, 50.dp)
                        .background(
                            Brush.linearGradient(listOf(Color.White, Color.Black))
                        )
                ) else VerticalDivider(modifier = Modifier.size(3.dp, 30.dp))
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp, top = 5.dp, end = 16.dp),
        ) {
            if (label != null) {
                Text(
                    text = stringResource(id = label),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(resId = R.font.montserrat)),
                    letterSpacing = 1.4.sp
                )
            }
            // The top padding depends on the label: 2dp with a label above, or 8dp when the value
            // stands alone, giving 8dp above and 8dp below.
            Text(
                text = stringResource(id = value),
                color = colorResource(id = R.color.boot_border),
                modifier = Modifier.padding(
                    top = if (label != null) 2.dp else 8.dp,
                    bottom = 8.dp
                ),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(resId = R.font.montserrat_regular))
            )
        }
    }
}
