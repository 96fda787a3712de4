/*
 * Draws one onboarding image whose height cap and scaling depend on the device type. The cap is a
 * share of the current screen height, so the image shrinks with the screen instead of using a
 * fixed size.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.imageloading.DeviceType
import app.imageloading.ScreenSizeUtils

// Image layout for different device types
@Composable
fun ScreenContent(
    screenType: DeviceType,
    imageId: Int
) {
    val configuration = LocalConfiguration.current
    // Screen height in dp, read from the configuration, so the sizes below follow rotation and
    // window changes.
    val screenHeight = configuration.screenHeightDp.toFloat()
    val dpValue: Dp
    val contentScale: ContentScale
    // Tablets crop the image to fill 60% of the height: on an 800dp screen the cap is 480dp.
    when (screenType) {
        DeviceType.TABLET -> {
            contentScale = ContentScale.Crop
            dpValue = (screenHeight * 0.6f).dp
        }

        else -> {
            contentScale = ContentScale.Fit
            // Small-screen phones and every other non-tablet device both get half the height
            // (400dp on an 800dp screen), with Fit scaling so nothing is cropped.
            dpValue = (
                if (with(ScreenSizeUtils) { screenType.isPhoneSmallScreen }) {
                    (screenHeight * 0.5f).dp
                } else {
                    (screenHeight * 0.5f).dp
                })
        }
    }
    // The height is capped at dpValue, fillMaxHeight takes as much as that cap allows, and
    // aspectRatio(1f) sets the width equal to that height, which keeps the image square.
    Image(
        painter = painterResource(imageId),
        contentDescription = null,
        modifier = Modifier
            .heightIn(min = 0.dp, max = dpValue) // Set maximum height for the image
            .fillMaxHeight()
            .aspectRatio(1f),
        contentScale = contentScale
    )
}
