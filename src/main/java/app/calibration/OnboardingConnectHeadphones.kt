/*
 * Builds the calibration screen that asks the user to connect headphones. connectHeadphonesScreen
 * picks a scale factor from the device type and lays a remote background image behind a title, a
 * description and HeadphoneImageAndAnimation. It also pins a button to the corner that calls
 * onNext. HeadphoneImageAndAnimation uses the Variant to decide which side of
 * connectHeadphonesOptions shows a check-mark animation. It also measures its own width so that
 * the option row below the image spans that same width, and both check marks call the onClick
 * passed down from the screen.
 */
package app.calibration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import app.imageloading.DeviceType
import app.imageloading.ScreenSizeUtils.isSmallScreen
import app.imageloading.ScreenSizeUtils.isTablet
import app.media.ProviderHelper
import app.media.Variant
import app.persistence.recoverDataStoreError
import app.persistence.HostUrlFlow
import app.persistence.PlistsDatastore
import checkmark.CheckMarkAnimationWithCallback
import androidx.compose.material3.Text
import com.lorsaria.amped.R
import logging.Logger

@Composable
fun HeadphoneImageAndAnimation(
    variant: Variant,
    scale: Float,
    onClick: () -> Unit
) {
    // Measured width in pixels. It starts at 0, so the option row is 0dp wide on the first frame
    // and takes its real width only after the Column reports its size and recomposes.
    var imageWidth by remember { mutableStateOf(0) }
    val density = LocalDensity.current
    // Converts the pixel width to dp with the current density, so 540px at density 3 gives 180dp.
    val modifier = with(density) { Modifier.width(imageWidth.toDp()) }
    // Both flags start false and survive recomposition through remember; only the effect below
    // changes them.
    var showRightButton by remember { mutableStateOf(false) }
    var showLeftButton by remember { mutableStateOf(false) }


    // Reruns whenever variant changes. VariantTwo shows both check marks, VariantSix only the left
    // one, VariantOne only the right one, and any other variant shows none. The flags are only
    // ever set to true here.
    LaunchedEffect(variant) {
        Logger.log("HeadsetState: $variant")
        when (variant) {
            Variant.VariantTwo -> {
                showRightButton = true
                showLeftButton = true
            }

            Variant.VariantSix -> {
                showLeftButton = true
            }

            Variant.VariantOne -> {
                showRightButton = true
            }

            else -> {
            }
        }
    }

    Column(
        modifier = Modifier.onGloballyPositioned {
            // Feeds the laid-out width back into imageWidth, which sets the width of the options
            // row.
            imageWidth = it.size.width
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is forced to 200 by 70dp only when scale is above 1, which among the screen's
        // scales is the tablet value 1.5. Otherwise it keeps its intrinsic size.
        Image(
            painter = painterResource(id = R.drawable.bt_wired_image),
            contentDescription = "bt wired image",
            modifier = if (scale > 1f) Modifier
                .width(200.dp)
                .height(70.dp) else Modifier
        )
        // Start padding is 22dp on tablets and 14dp otherwise. Top padding scales, so 8 times 0.8
        // gives 6.4dp on small phones.
        connectHeadphonesOptions(
            modifier = modifier.padding(
                start = if (scale > 1f) 22.dp else 14.dp,
                top = (8 * scale).dp,
                end = 2.dp
            ),
            scale = scale,
            showRightButton = showRightButton,
            showLeftButton = showLeftButton,
            onClick
        )

    }
}

@Composable
fun connectHeadphonesOptions(
    modifier: Modifier,
    scale: Float,
    showRightButton: Boolean,
    showLeftButton: Boolean,
    onClick: () -> Unit
) {
    // SpaceBetween pushes the two text columns to opposite edges of the row, whose width comes
    // from the caller's modifier.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Font size and line height scale together, so 14 and 20sp become 21 and 30sp at scale
            // 1.5.
            Text(
                text = stringResource(R.string.otr_allows_you),
                color = Color.White,
                fontSize = (14 * scale).sp,
                fontFamily = FontFamily(
                    Font(R.font.roboto_regular)
                ),
                lineHeight = (20 * scale).sp
            )
            if (showLeftButton) {
                Spacer(Modifier.padding(top = 8.dp))
                // Tapping either check mark runs the same onClick, so the caller cannot tell which
                // side was tapped.
                CheckMarkAnimationWithCallback(
                    modifier = Modifier.size(30.dp), resId = R.raw.check_mark
                ) { onClick() }
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.for_calibrating_the),
                color = Color.White,
                fontSize = (14 * scale).sp,
                fontFamily = FontFamily(
                    Font(R.font.roboto_regular)
                ),
                lineHeight = (20 * scale).sp
            )

            if (showRightButton) {
                Spacer(Modifier.padding(top = 8.dp))
                CheckMarkAnimationWithCallback(
                    modifier = Modifier.size(30.dp), resId = R.raw.check_mark
                ) { onClick() }
            }

        }
    }
}

@Composable
fun connectHeadphonesScreen(
    variant: Variant = ProviderHelper.currentProvider(currentComposer),
    urlFlow: Flow<String> = HostUrlFlow(
        PlistsDatastore.dataStoreLazy.value.data.catch { recoverDataStoreError(it) }
    ),
    onClick: () -> Unit,
    onNext: () -> Unit
) {
    // Shows PlistsDatastore.baseUrl until the host flow first emits. In the default flow, read
    // errors from the datastore go to DataStoreErrorRecovery through catch.
    val animationUrl: String by urlFlow.collectAsState(initial = PlistsDatastore.baseUrl)
    val animation = "/app-ui/levels/level-complete_1.png"
    // Rebuilt on every emission of the host flow, always ending in the same fixed path.
    val imageUrl = animationUrl + animation
    // Tablet is checked first, so a tablet that also counts as a small screen still gets TABLET.
    val deviceType = if (isTablet()) {
        DeviceType.TABLET
    } else if (isSmallScreen()) {
        DeviceType.PHONE_SMALL_SCREEN
    } else {
        DeviceType.PHONE
    }
    // Sizes across the screen are multiplied by this factor: 0.8 on small phones, 1 on phones and
    // 1.5 on tablets.
    val scale = when (deviceType) {
        DeviceType.PHONE_SMALL_SCREEN -> 0.8f
        DeviceType.PHONE -> 1f
        DeviceType.TABLET -> 1.50f
    }
    // Children draw in order, so the background image is at the bottom, the content column sits
    // over it and the button is on top.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        AnimatedSongImage(imageUrl = imageUrl)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = 32.dp * scale)
                .padding(horizontal = 64.dp)
                .widthIn(max = 750.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SectionTitle(
                title = stringResource(id = R.string.otr_connect_headphones),
                fontSize = (40 * scale).sp
            )

            // Gap grows with scale, from 12.8dp on small phones to 24dp on tablets.
            Spacer(modifier = Modifier.padding(top = 16.dp * scale))

            DescriptionText(
                description = stringResource(R.string.otr_it_is_recommneded_for_example),
                scale = scale,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.padding(top = 32.dp * scale))

            HeadphoneImageAndAnimation(variant, scale, onClick)
        }

        // Pinned to the bottom-right corner. It calls onNext, which is separate from the onClick
        // used by the check marks.
        PillButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 32.dp, bottom = 32.dp),
            text = "Play Without Headphones",
            size = scale,
            onClick = onNext
        )
    }

}
