/*
 * Supplies the body of a padded content slot: it reads the selected tab from tabState and draws
 * that tab's screen, then a 24.dp spacer. Reading tabState.value during composition means a change
 * of tab re-runs this body. Only the HOME tab receives the inner padding and the captured profile,
 * paging and callback values; the other tabs take no arguments.
 */
package app.home.compose

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.ui2.HomeViewModel
import com.lorsaria.amped.home.HomeActivity.HomeActivityToggleFunction
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import androidx.compose.foundation.layout.PaddingValues as ContentPadding
import model.session.User
import androidx.compose.foundation.layout.Spacer as ContentSpacer

internal class HomeContentLambda(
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
    private val homeListener: HomeActivityToggleFunction,
    private val tabState: MutableState<HomeTab>,
) {
    @Composable
    operator fun invoke(innerPadding: ContentPadding) {
        // Each branch draws exactly one screen, and the padding passed in is ignored for every tab
        // except HOME.
        when (tabState.value) {
            HomeTab.HOME -> HomeScreen(
                innerPadding = innerPadding,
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
                homeListener = homeListener
            )
            HomeTab.AWARDS -> AwardsTabContent()
            HomeTab.LEAGUES -> LeaguesPlaceholder()
            HomeTab.PROGRESS -> ProgressChart()
        }
        // This runs after the when, so the 24.dp spacer follows whichever tab was drawn.
        ContentSpacer(Modifier.height(24.dp))
    }
}
