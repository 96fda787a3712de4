/*
 * Delegates rendering to the activity's showAnimatedOverlay each time Content is composed. It
 * passes the enabled flag and close action captured at construction.
 */
package app.home.ui2

import androidx.compose.runtime.Composable
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.home.HomeActivityCloseAction

class HomeActivityContent(
    private val activity: HomeActivity,
    private val enabled: Boolean,
    private val state: HomeActivityCloseAction,
) {
    @Composable
    fun Content() {
        activity.showAnimatedOverlay(
            enabled,
            state
        )
    }
}
