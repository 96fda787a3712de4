/*
 * Click callback for one episode in a list. It looks up the episode at the stored index and passes
 * the view model, that episode and the list's playlist id to the play handler.
 */
package app.home.ui2

import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.home.PlayEpisodeHandler
import qualatec.VideosListViewModel

internal class EpisodeClickAction(
    private val index: Int,
    private val onEpisodeClick: PlayEpisodeHandler,
    private val videos: List<StreamingEpisodeModel>,
    private val state: VideosListViewModel
) : () -> Unit {
    override fun invoke() {
        // index must lie within videos; an index of 3 on a list of 3 throws
        // IndexOutOfBoundsException.
        val video = videos[index]
        onEpisodeClick.invoke(state, video, state.listData.playlistId)
    }
}
