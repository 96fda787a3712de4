/*
 * Classifies the current screen from the Compose LocalConfiguration, whose dp sizes follow the
 * current window and orientation. Reading it inside a composable makes callers recompose when the
 * configuration changes.
 */
package app.imageloading

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import timber.log.Timber

/**
 * Centralized utility object to handle device and screen size classification logic.
 */
object ScreenSizeUtils {

    /**
     * Returns 'true' if the current screen is considered a "small screen"
     * based on the maximum dimension being less than 700 dp.
     */
    @Composable
    fun isSmallScreen(): Boolean {
        val size = LocalConfiguration.current

        Timber.d("isSmallScreen: smallestWidth = ${size.smallestScreenWidthDp} , densityDpi = ${size.densityDpi}")

        // A screen is small when its longer edge is under 700dp: 360x640 gives 640, which is
        // small, while 411x891 gives 891, which is not.
        val height = size.screenHeightDp
        val width = size.screenWidthDp

        Timber.d("isSmallScreen: height = ${height} , width = ${width}")

        // Consider small if the largest dimension is less than 700dp
        val isSmall =  maxOf(height,width) < 700

        return isSmall
    }

    @Composable
    fun isTablet(): Boolean {

        val config = LocalConfiguration.current

        // A device is a tablet when its shorter edge is at least 600dp: 800x1280 gives 800, a
        // tablet, while 411x891 gives 411, a phone.
        val screenWidthDp = config.screenWidthDp
        val screenHeightDp = config.screenHeightDp

        Timber.d("isDeviceATablet: $screenWidthDp x $screenHeightDp")

        // Use the smallest width dimension to determine device type,
        // so the result stays the same across portrait/landscape orientation changes
        val smallestEdgeDp = minOf(screenWidthDp, screenHeightDp)

        // A device is considered a "tablet" if its shortest screen edge is ≥ 600dp.
return smallestEdgeDp >= 600

    }

    /**
     * Extension property to determine if the current DeviceType is a small phone.
     */
    val DeviceType.isPhoneSmallScreen: Boolean
        get() = this == DeviceType.PHONE_SMALL_SCREEN
}
