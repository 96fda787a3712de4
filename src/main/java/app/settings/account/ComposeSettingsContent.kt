/*
 * Composable that shows WebViewScreen on the given URL (the Paddle management link); the
 * screen's callback opens the sheet built by SubscribeButtonTracker through the fragment.
 */
package app.settings.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.subscription2.WebViewScreen

@Composable
internal
fun ComposeSettingsContent(fragment: AccountSettingsFragment, title: String, composeView: ComposeView) {
        WebViewScreen(url = title) {
            fragment.launchSubscribeSheet(SubscribeButtonTracker)
        }
    }
