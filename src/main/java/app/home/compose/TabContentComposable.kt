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
import androidx.compose.ui.composed

class TabContentComposable(
    val state: MutableState<HomeTab>,
) {
    @Composable operator fun invoke() {
        // Reading state.value during composition makes this recompose whenever the selected tab
        // changes.
        HomeTabBar(
            modifier = androidx.compose.foundation.layout.f_2.g(
                Modifier
                    .fillMaxWidth(1.0f)
                    .background(Y0.L_2.b, Y0.j0_2.a)
                    .composed(r1.H0_2.a_5, k0.P0_2(3)),
                16,
                8,
            ),
            selectedTab = state.value,
            onTabSelected = { tab -> state.value = tab },
        )
    }
}
