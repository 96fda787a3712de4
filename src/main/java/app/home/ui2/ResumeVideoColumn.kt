/*
 * The plain composable form of ResumeVideoContent and of the episodes' list screen (the decompiled
 * classes pass the Composer by hand): a scrolling column with the card of the episode last played,
 * when it belongs to this playlist, above the cards of all the playlist's episodes.
 */
package app.home.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import com.lorsaria.amped.home.PlayEpisodeHandler
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import logging.Logger
import qualatec.VideosListViewModel

@Composable
fun ResumeVideoContent(
    paddingValues: PaddingValues,
    videos: List<StreamingEpisodeModel>,
    viewModel: VideosListViewModel,
    onPlayClick: PlayEpisodeHandler,
    titleState: MutableState<String>,
    subtitleState: MutableState<String>
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .background(colorResource(2131099687), RectangleShape).padding(paddingValues)
    ) {
        val selected = viewModel.selectedEpisode.value
        Logger.log("ResumeVideo ${selected?.id}")
        if (selected != null) StreamingEpisodeItem(viewModel, selected, viewModel.progress.value, onPlayClick)
        VideosScreen(viewModel, videos, onPlayClick)
    }
}

/** The cards of all the playlist's episodes, as wide as the screen. */
@Composable
fun VideosScreen(viewModel: VideosListViewModel, episodeList: List<StreamingEpisodeModel>, playEpisodeHandler: PlayEpisodeHandler) =
    EpisodeListContent(episodeList, LocalConfiguration.current.screenWidthDp.toFloat(), playEpisodeHandler, viewModel)
