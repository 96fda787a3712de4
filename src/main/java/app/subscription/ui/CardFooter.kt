/*
 * The foot of the landscape paywall's cover card: the app's logo under the title and image.
 */
package app.subscription.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R

@Composable
internal fun CardFooter(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.brand_logo),
        contentDescription = null,
        modifier = modifier.height(32.dp),
    )
}
