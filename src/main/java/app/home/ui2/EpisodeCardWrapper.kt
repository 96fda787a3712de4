/*
 * Forwards all four arguments unchanged to StreamingEpisodeItem, so that composable draws the card for
 * one episode with its progress and click handler.
 */
package app.home.ui2

import androidx.compose.runtime.Composable
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.home.PlayEpisodeHandler
import qualatec.VideosListViewModel

@Composable
private fun EpisodeCardWrapper(
    state: VideosListViewModel,
    episode: StreamingEpisodeModel,
    progress: Float,
    onEpisodeClick: PlayEpisodeHandler,
) {
    StreamingEpisodeItem(state, episode, progress, onEpisodeClick)
}
