/*
 * Renders a settings screen with a back link, a title, a divider and two tappable rows, each drawn
 * by ConductEntry. Pressing system back and tapping the "< Account" link both call
 * onBackClick::host, so the two exits behave the same. The first row hands the LoadRulesAction
 * instance straight to clickable, because that class is itself a () -> Unit. The second row calls
 * onOpenRules. Each ConductEntry is a white label above an 18dp gap and a divider.
 */
package app.conduct

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ConductSettings(
    onBackClick: OnBackClick,
    onLoadRulesAction: LoadRulesAction,
    onOpenRules: () -> Unit
)
{
    // Intercepts system back while this screen is composed and sends it to the same host handler
    // as the back link below.
    BackHandler(onBack = onBackClick::host)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        SmallText(
            text = "< Account",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .clickable(onClick = onBackClick::host),
        )

        // The title comes from a string resource with a hard-coded numeric id rather than a named
        // R constant.
        LargeText(
            text = stringResource(2131886396),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(color = colorResource(2131099835))

        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Tapping "Blocked users" runs onLoadRulesAction.invoke, which sets the shared state
            // to Loading and starts a background fetch.
            ConductEntry(label = "Blocked users", onClick = onLoadRulesAction)
            ConductEntry(label = "Rules of conduct", onClick = onOpenRules)
        }
    }
}

@Composable
fun ConductEntry(
    label: String,
    onClick: () -> Unit,
) {
    // clickable comes before both paddings in the chain, so the tap target covers the whole padded
    // row, not only the label.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp)
            .padding(top = 18.dp),
    ) {
        Text(
            text = label,
            color = Color.White,
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296286)),
                textAlign = TextAlign.Center,
            ),
        )
        Spacer(modifier = Modifier.height(18.dp))
        HorizontalDivider(color = colorResource(2131099835))
    }
}
