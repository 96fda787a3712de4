/*
 * Wraps a fixed set of home-screen values and callbacks as a composable function object. Invoking
 * it renders ScoreCard with everything captured at construction, so the card shows the values as
 * they were when the object was built.
 */
package app.home.ui2

import androidx.compose.runtime.Composable
import com.lorsaria.amped.home.BackClickAction
import com.lorsaria.amped.home.EpisodesMenuClickAction
import com.lorsaria.amped.home.HomeMetronomeClickAction
import com.lorsaria.amped.home.NavigationRoute
import com.lorsaria.amped.home.RouteCallbackInvoker
import com.lorsaria.amped.home.ScoreCard
import com.lorsaria.amped.home.ScoresClickAction
import com.lorsaria.amped.home.SettingsClickAction
import app.score.ScoreData

class HomeContentLambda(
    private val scoreData: ScoreData,
    private val route: NavigationRoute,
    private val title: String,
    private val subtitle: String,
    private val userName: String,
    private val avatarUrl: String,
    private val onTitleClick: () -> Unit,
    private val backClick: BackClickAction,
    private val scoresClick: ScoresClickAction,
    private val metronomeClick: HomeMetronomeClickAction,
    private val onMenuClick: () -> Unit,
    private val episodesClick: EpisodesMenuClickAction,
    private val settingsClick: SettingsClickAction,
    private val routeInvoker: RouteCallbackInvoker,
    private val onAvatarClick: () -> Unit,
    private val onPageSelected: (Int) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go in constructor order. title, subtitle, userName and avatarUrl are all
        // Strings, and three callbacks share () -> Unit, so reordering them here still compiles
        // but wires the wrong text or click into the card.
        ScoreCard(scoreData, route, title, subtitle, userName, avatarUrl, onTitleClick, backClick, scoresClick, metronomeClick, onMenuClick, episodesClick, settingsClick, routeInvoker, onAvatarClick, onPageSelected)
    }
}
