/*
 * Builds the home screen from a series view model. While the series list is empty it shows a
 * loader or a retry prompt. Otherwise it shows a header, a highlighted-video card, an all-episodes
 * button and a two-column grid of playlist cards. Every tap ends in the passed handler with
 * videos-list data. The highlighted card and the button share one click routine, which reads the
 * view model's selected series and current episode. Loading starts again on every lifecycle start.
 */
package app.home.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.lorsaria.amped.R
import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import com.lorsaria.amped.home.ZenleNoVideoSelectHandler
import forum.ui.SwitchableAction
import com.lorsaria.amped.navigation.data.ZenleNoVideosListData
import qualatec.TvSeriesViewModel
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import logging.Logger
import app.streaming.models.ImageSize

@Composable
fun HomeContent(
    viewModel: TvSeriesViewModel = viewModel(),
    paddingValues: PaddingValues,
    handler : ZenleNoVideoSelectHandler
) {

    // The same list and event holder objects are kept across recompositions, and only their
    // contents are read below.
    val series = remember { viewModel.seriesList }
    val events = remember { viewModel.events }


    // loadSeries runs on each lifecycle start, not only on first composition, so coming back to
    // the screen requests the series again.
    LifecycleObserverEffect(
        onResume = {
            viewModel.loadSeries()
        }
    )

    if(series.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.DarkGray)
        ) {
            // A null event means there is no outcome yet, so the loader shows. A non-null event
            // whose first flag is true shows the no-internet prompt with retry. Any other event
            // leaves the dark box empty.
            val error = events.value
            if (error == null) {
                FullScreenLoader(modifier = Modifier.align(Alignment.Center))
            }
            else{
                if(error.first){
                    NoInternetContent ({
                        viewModel.retry()
                    })
                }
            }
        }
    }
    else{
        // Insets padding comes before the background and the caller's padding after it, so the
        // colored area starts inside the insets while the content is pushed further in by
        // paddingValues.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .background(colorResource(id = R.color.background))
                .padding(paddingValues)

        ) {
            EmptyState()
            VideoCarousel(viewModel, handler)
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.Center
            ) {

                FilterBar(viewModel, handler)
            }
            Text(
                text = stringResource(id = R.string.available_videos).uppercase(),
                modifier = Modifier.padding(16.dp),
                color = colorResource(id = R.color.colorAppRed),
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(R.font.sftodaytext_regular)
                )
            )
            EpisodeRow(series, handler)
        }
    }
}

@Composable
fun EpisodeRow(
    series: List<StreamingPlaylistModel>,
    handler: ZenleNoVideoSelectHandler
) {

    val config  = LocalConfiguration.current
    val screenWidth = config.screenWidthDp.dp
    // Card width is half the screen width in dp, kept as a plain Float. For example, a 360dp
    // screen gives 180f. PlaylistItem turns it back into dp and pads 4dp inside that width, so the
    // flow row fits two cards per line.
    val cardWidth = screenWidth.value/2
    FlowRow(
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.Start
    ) {
        StreamingPlaylistList(series, cardWidth, handler)
    }

}

@Composable
fun FilterBar(
    viewModel: TvSeriesViewModel,
    handler: ZenleNoVideoSelectHandler
) {
    // The button and the carousel card run the same click routine, so both lead to the currently
    // selected series.
    Button(
        onClick = {
            SwitchableAction(viewModel, handler, 1)()
        },
        modifier = Modifier
            .padding(0.dp, top = 8.dp, 0.dp, 0.dp)
            .clickable {}
            ,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Red,
            contentColor = MaterialTheme.colors.onPrimary
        ),
    ){
        Text(
            text = stringResource(R.string.all_episodes),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(
                Font(R.font.popins_medium)
            )
        )
        Image(
            painter = painterResource(id = R.drawable.filter_icon),
            contentDescription = stringResource(R.string.filter_desc)
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoCarousel(
    vm: TvSeriesViewModel,
    handler: ZenleNoVideoSelectHandler
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .wrapContentHeight()
            .padding(4.dp)
            .clickable {},
        onClick = SwitchableAction(vm, handler, 1),
    )
    {
        StreamingPlaylistImage(vm)
    }

}

/**
 * Builds list data for the selected series and hands it to the handler. Nothing happens if the
 * selected series or its id or name is null. The current episode goes along only if it belongs to
 * that series: with selected id 7, an episode of playlist 7 is passed, while an episode of
 * playlist 3 is replaced by null. The last argument is always true here, whereas PlaylistItem
 * passes false.
 */
fun onHighlightedVideoClicked(
    viewModel: TvSeriesViewModel,
    handler: ZenleNoVideoSelectHandler
) {
    viewModel.selectedSeries.value?.id?.let {
        playListId ->
        viewModel.selectedSeries.value?.name?.let { playListName ->
            val state = viewModel.uiState.value
            state.episode?.let {
                if (it.playlistId == playListId) {
                    Logger.log("highlighted video clicked A ${it.playlistId}  --- $playListId")
                    val data =
                        ZenleNoVideosListData(playListId.toString(), playListName , episodeModel = it, true)
                    handler(data)
                    // This return leaves the whole function, not just the lambda, so the handler
                    // is not called a second time with a null episode.
                    return
                }
            }
            Logger.log("highlighted video clicked ${state.episode?.playlistId}  --- $playListId")
            val data = ZenleNoVideosListData(playListId.toString(), playListName , null,true)
            handler(data)

        }
    }

}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlaylistItem(item: StreamingPlaylistModel, cardWidth: Float, onClick: (ZenleNoVideosListData) -> Unit) {
    // A tap sends the item's id and name with no episode and a false flag. If either the id or the
    // name is null, the tap does nothing.
    Card(
        modifier = Modifier
            .width(cardWidth.dp)
                .wrapContentHeight()
                .padding(4.dp)
                .clickable {},
        onClick = {

            val id = item.id
            val name = item.name
            if (id!=null && name!=null) {
                val data = ZenleNoVideosListData(id , name , null, false)
                onClick(data)
            }
        }
    )
    {
        // Without a title card image the model is null. The app icon shows as a placeholder while
        // loading, and FillBounds stretches the image to the card whatever its aspect ratio.
        val url = item.image?.getUrl(ImageSize.SUPER_SMALL)
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(id = R.drawable.app_icon),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
fun EmptyState() {
   // Shown above the carousel in every non-empty state: an icon followed by a section header, both
   // using the same string.
   Row (
       horizontalArrangement = Arrangement.Start
   ){
       Image(
           painter = painterResource(id = R.drawable.app_icon),
           contentDescription = stringResource(R.string.gibson_news),
            modifier = Modifier
                .padding(start = 4.dp, bottom = 10.dp)
                .align(Alignment.CenterVertically)
       )
       SectionHeader(stringResource(R.string.gibson_news))
   }
}
