/*
 * Provides two composables that dismiss UI. One is a full-width banner whose end-aligned image is
 * the tap target. The other is a white close icon inside a rounded box that meets the minimum
 * touch size. Both pass taps to the caller's onClose, and the banner first calls Logger.d. The
 * only state is the remembered click wrapper.
 */
package app.post.ui

import com.lorsaria.amped.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import logging.Logger

@Composable
fun SubscriptionBanner(onClose: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Keyed on onClose, remember keeps one wrapper lambda across recompositions and rebuilds
        // it only when a different onClose arrives, so clickable gets a stable callback.
        val onCloseClicked = remember(onClose) {
            {
                Logger.d("on close clicked")
                onClose()
            }
        }
        // Because clickable comes after padding in the chain, only the image area inside the 16 dp
        // top, start and end insets responds to taps.
        Image(
            painter = painterResource(R.drawable.ic_banner),
            contentDescription = "subscription banner",
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterEnd)
                .padding(
                    top = 16.dp,
                    start = 16.dp,
                    end = 16.dp
                )
                .clickable(onClick = onCloseClicked),
        )
    }
}

@Composable
fun CloseButton(modifier: Modifier = Modifier, onClose: () -> Unit) {
    // The box grows to the minimum touch size, and clip comes before clickable so the ripple stays
    // within the 8 dp rounded shape.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clip(shape = RoundedCornerShape(8.dp))
            .clickable(onClick = onClose),
        contentAlignment = Alignment.Center
    ) {
        // The icon has its own clickable, so taps on the 16 dp icon are handled there and taps on
        // the rest of the box go to the outer handler.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier
                .size(16.dp)
                .clickable {
                    onClose()
                },
            tint = Color.White
        )
    }
}
