/*
 * Holds a view model, episode list and play handler, and on each invoke passes them unchanged to
 * StreamingEpisodesScreen.
 */
package app.home.ui2

import androidx.compose.runtime.Composer
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.home.PlayEpisodeHandler
import qualatec.VideosListViewModel

class EpisodeListLambda(private val episodesObserver: VideosListViewModel, private val episodes:List<StreamingEpisodeModel>, private val playHandler:PlayEpisodeHandler) :
    Function2<Composer?, Int, Unit> {

    /**
     * Both arguments are ignored.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        StreamingEpisodesScreen(episodesObserver, episodes, playHandler)
    }
}
