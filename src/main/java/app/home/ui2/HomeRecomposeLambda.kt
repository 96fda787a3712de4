/*
 * Recompose callback that calls TitleSection again with the captured arguments when its scope must
 * redraw.
 */
package app.home.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.lorsaria.amped.home.NavigationRoute
import com.lorsaria.amped.home.RouteCallbackInvoker
import com.lorsaria.amped.home.ScoresClickAction
import com.lorsaria.amped.home.TitleSection
import scores.ScoreData

class HomeRecomposeLambda(
    val route: NavigationRoute,
    val videoId: String,
    val videoTitle: String,
    val theme: ScoreData,
    val onAction: ScoresClickAction,
    val navigation: RouteCallbackInvoker,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // ORing in 1 sets the lowest changed bit, so TitleSection recomposes instead of skipping;
        // the incoming p2 is ignored.
        val result = updateChangedFlags(changedFlags or 1)
        TitleSection(route, videoId, videoTitle, theme, onAction, navigation, p1, result)
    }
}
