/*
 * Shows HomeTabBar across the full width, reading the selected tab from the shared state and
 * writing a newly chosen tab back into it, so the bar and every other reader of that state stay in
 * step.
 */
package app.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

class TabContentComposable(
    val state: MutableState<HomeTab>,
) {
    @Composable operator fun invoke() {
        // Reading state.value during composition makes this recompose whenever the selected tab
        // changes.
        HomeTabBar(
            modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .background(Color.Black, RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            selectedTab = state.value,
            onTabSelected = SelectionStateUpdater(0, state as MutableState<Any?>),
        )
    }
}
