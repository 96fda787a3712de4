/*
 * Reads four untyped slots as two callbacks, a home view model and the selected tab, and draws
 * the profile's edit bar from them (its parseExtra branch was Okio's zip timestamp parser, which
 * the library provides).
 */
package app.home.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import app.home.ui2.HomeViewModel

class ZipExtraFieldParser(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int,
) {
    @Composable
    fun composeContent() {
        val home = third as HomeViewModel
        val tab by fourth as MutableState<HomeTab>
        // The third argument is true only when the Profile tab is selected and
        // appSettings.isEnabled() is false.
        ProfileEditBar(
            first as () -> Unit,
            second as () -> Unit,
            tab == HomeTab.HOME && !home.appSettings.isEnabled(),
        )
    }
}
