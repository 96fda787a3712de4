/*
 * Builds the account-creation intro: a logo, a three-line headline sized by device type, and the
 * social sign-up buttons. The two click holders and the sign-up tap action are passed unchanged to
 * SocialButtons, so this layout keeps no state of its own.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.imageloading.DeviceType
import app.imageloading.ScreenSizeUtils
import app.social.SocialButtons
import com.lorsaria.amped.R

object OnboardingLayout {
    /**
     * Emits the Column and the Box as separate children of whatever layout calls this, so how they
     * stack or overlap is decided by the caller's layout.
     */
    @Composable
    fun OnboardingContent(
        deviceScreenType: DeviceType,
        uiState: () -> Unit,
        actions: () -> Unit,
        callbacks: () -> Unit
    ) {
        // Top-aligned, centred content with 32dp side margins.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //  ========== Logo ==========
            Image(
                painter = painterResource(R.drawable.protracker_icon),
                contentDescription = "Acme Logo",
                modifier = Modifier
                    .height(170.dp)
                    .fillMaxWidth()
                    .padding(top = 43.dp, bottom = 43.dp)
            )

            // ========= Headline text ==========
            HeadlineText(deviceScreenType)
        }

        // Example: on an 800dp-tall screen the buttons are pushed down by 400dp. offset moves
        // where they are drawn but not the space they are measured in.
        val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
        // Social buttons, shifted down by half the screen height
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 48.dp)
                .offset(x = 0.dp, y = (screenHeight / 2).dp),
            contentAlignment = Alignment.Center
        ) {
            // The state, actions and callbacks pass straight through to SocialButtons.
            SocialButtons(uiState, actions, callbacks)
        }
    }

    /**
     * Writes the headline as three separate Text lines. They share one size, weight, font and
     * color, and the last line has a larger bottom gap before the following content.
     */
    @Composable
    fun HeadlineText(deviceScreenType: DeviceType) {
        // Small-screen phones get 30sp. All other device types, tablets included, get 50sp.
        val fontSize = when {
            with(ScreenSizeUtils) { deviceScreenType.isPhoneSmallScreen } -> 30.sp // Smaller font size for small screen phones
            else -> 50.sp // Default font size for other screen types
        }

        Text(
            text = "CREATE AN",
            modifier = Modifier.padding(bottom = 4.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.din_condensed_bold)),
            style = TextStyle(color = Color.White, fontSize = fontSize)
        )
        Text(
            text = "ACCOUNT TO",
            modifier = Modifier.padding(bottom = 4.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.din_condensed_bold)),
            style = TextStyle(color = Color.White, fontSize = fontSize)
        )
        Text(
            text = "START PLAYING",
            modifier = Modifier.padding(bottom = 40.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.din_condensed_bold)),
            style = TextStyle(color = Color.White, fontSize = fontSize)
        )
    }
}
