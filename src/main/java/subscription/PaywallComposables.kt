/*
 * The paywall's purchase footer: it only draws what it is given; the paywall layouts decide
 * where it appears.
 */
package subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R

/**
 * The footer under the paywall body: its description, the main button and the close link.
 */
@Composable
fun PurchaseFooter(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = text, color = Color.Black, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(12.dp))
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.paywall_continue))
        }
        TextButton(onClick = onClose) {
            Text(text = stringResource(R.string.paywall_not_now), color = Color.Black)
        }
    }
}
