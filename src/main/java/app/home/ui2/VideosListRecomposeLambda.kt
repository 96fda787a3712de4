/*
 * Recompose callback that calls VideosList again with its captured view model, padding, data and
 * handlers when that scope must redraw.
 */
package app.home.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.lorsaria.amped.home.PlayEpisodeHandler
import com.lorsaria.amped.navigation.data.ZenleNoVideosListData
import qualatec.VideosListViewModel

class VideosListRecomposeLambda(
    val viewModel: VideosListViewModel,
    val paddingValues: PaddingValues,
    val data: ZenleNoVideosListData,
    val callbacks: PlayEpisodeHandler,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // The low bit set here forces VideosList to recompose, and p2 is ignored in favour of the
        // captured flags.
        val flags = updateChangedFlags(changedFlags or 1)
        VideosList(viewModel, paddingValues, data, callbacks, p1, flags)
    }
}
