/*
 * Holds every value the profile screen needs and, when invoked, passes each one unchanged to
 * ProfileScreen under the same name. It carries the same paging, profile and home values as the
 * home tab content, plus a secondary and a tertiary action, but no padding. The composer and
 * change arguments are ignored, so what is drawn depends only on the captured values.
 */
package app.home.compose

import androidx.compose.runtime.Composable
import app.home.ui2.HomeViewModel
import com.lorsaria.amped.home.HomeActivity.HomeActivityToggleFunction
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import model.session.User

class ScreenContentLambda(
    private val itemCount: Int,
    private val selectedIndex: Int,
    private val pageSize: Int,
    private val pageOffset: Int,
    private val profile: UserProfile,
    private val sourceData: User,
    private val maxItems: Int,
    private val showHeader: Boolean,
    private val uiState: HomeViewModel,
    private val onAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val homeListener: HomeActivityToggleFunction,
    private val onTertiaryAction: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ProfileScreen(
            itemCount = itemCount,
            selectedIndex = selectedIndex,
            pageSize = pageSize,
            pageOffset = pageOffset,
            profile = profile,
            sourceData = sourceData,
            maxItems = maxItems,
            showHeader = showHeader,
            uiState = uiState,
            onAction = onAction,
            onSecondaryAction = onSecondaryAction,
            homeListener = homeListener,
            onTertiaryAction = onTertiaryAction
        )
    }
}
