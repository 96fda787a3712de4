/*
 * Builds two tappable buttons that each show an icon above a label, and that differ only in the
 * drawable and string resource they use. Each public composable passes its modifier and click
 * handler to one private layout. That layout stacks a 32 dp tinted icon above a bold 12 sp orange
 * label, both centred horizontally.
 */
package app.compose2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import com.lorsaria.amped.R

@Composable
fun IconButton(modifier: Modifier, onClick: () -> Unit) {
    // The settings drawable and talk-back string are fixed here, so callers choose only the
    // placement and the click action.
    IconWithLabel(
        modifier = modifier,
        icon = R.drawable.baseline_settings_24,
        label = R.string.settings_talk_back,
        onClick = onClick
    )
}

@Composable
fun IconButtonForwarding(modifier: Modifier, onClick: () -> Unit) {
    // This uses the same layout as IconButton, and only the barcode-reader drawable and forwarding
    // label differ.
    IconWithLabel(
        modifier = modifier,
        icon = R.drawable.baseline_barcode_reader_24,
        label = R.string.button_forwarding,
        onClick = onClick
    )
}

@Composable
private fun IconWithLabel(modifier: Modifier, @DrawableRes icon: Int, @StringRes label: Int, onClick: () -> Unit) {
    // clickable is chained after the caller's modifier, so the whole column, icon and label
    // together, is one tap target sized by whatever the caller set.
    Column(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "icon",
            modifier = Modifier.size(32.dp),
            tint = Color.White
        )

        // The 8 dp top padding is the only gap between icon and label, because the column places
        // its children from the top with no spacing.
        Text(
            modifier = Modifier
                .padding(top = 8.dp),
            text = stringResource(id = label),
            color = colorResource(id = R.color.orange_100),
            fontFamily = FontFamily(Font(R.font.inter_bold)),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
