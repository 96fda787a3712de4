/*
 * Composable function object that renders ProfileHeader from the route, name, subtitle and header
 * click callbacks captured at construction.
 */
package app.home.ui2

import androidx.compose.runtime.Composable
import com.lorsaria.amped.home.BackClickAction
import com.lorsaria.amped.home.EpisodesMenuClickAction
import com.lorsaria.amped.home.HomeMetronomeClickAction
import com.lorsaria.amped.home.NavigationRoute
import com.lorsaria.amped.home.ProfileHeader
import com.lorsaria.amped.home.SettingsClickAction

class HomeBottomBarLambda(
    private val route: NavigationRoute,
    private val name: String,
    private val subtitle: String,
    private val onTitleClick: () -> Unit,
    private val backClick: BackClickAction,
    private val metronomeClick: HomeMetronomeClickAction,
    private val onMenuClick: () -> Unit,
    private val episodesClick: EpisodesMenuClickAction,
    private val settingsClick: SettingsClickAction,
    private val onAvatarClick: () -> Unit,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Argument order must match the constructor's. name and subtitle are both Strings, and
        // onTitleClick, onMenuClick and onAvatarClick share () -> Unit, so a swap compiles yet
        // wires the wrong text or click.
        ProfileHeader(route, name, subtitle, onTitleClick, backClick, metronomeClick, onMenuClick, episodesClick, settingsClick, onAvatarClick)
    }
}
