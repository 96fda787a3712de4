/*
 * Builds the video list screen from a VideosListViewModel. ZenleNoScreen reads the screen width
 * and passes it, with the episodes and the play handler, to HomeScreenLambda inside
 * DynamicBackground. ZenleNoVideosList starts the episode load whenever the view model holds an
 * episode model. It then shows an error dialog, a loading indicator or the faded-in list content.
 * StreamingEpisodeItem and the smaller composables below draw one episode: a thumbnail card, an
 * action button, the title and description, and a label. PlayEpisodeHandler receives the clicks.
 */
package app.home.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import kotlinx.coroutines.CoroutineScope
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import backdrop.DynamicBackground
import com.lorsaria.amped.R
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.home.PlayEpisodeHandler
import com.lorsaria.amped.navigation.data.ZenleNoVideosListData
import app.ui.loading.LoadingIndicator
import logging.Logger
import qualatec.VideosListViewModel

/**
 * Root composable of the video list screen. Sets up the background
 * and passes the screen width on to the content.
 */
@Composable
fun ZenleNoScreen(
    viewModel: VideosListViewModel,
    seriesList: List<StreamingEpisodeModel>,
    onPlayClick: PlayEpisodeHandler
) {
    // Reading LocalConfiguration makes this composable recompose when the configuration changes,
    // so the width follows rotation; screenWidthDp is in dp and is passed on as a Float.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.toFloat()

    DynamicBackground { EpisodeListContent(seriesList, screenWidth, onPlayClick, viewModel) }
}

/**
 * Container composable that manages the loading state and content visibility
 * for the video list.
 */
@Composable
fun ZenleNoVideosList(
    viewModel: VideosListViewModel,
    paddingValues: PaddingValues,
    data: ZenleNoVideosListData,
    onPlayClick: PlayEpisodeHandler,
) {
    // remember keeps the first object each getter returns for as long as this call stays in
    // composition. Later reads go through .value on that kept object.
    val episodeError = viewModel.errors.observeAsState()
    val titleState = remember { viewModel.titleState }
    val subtitleState = remember { viewModel.subtitleState }
    // This value is read again on every recomposition and is not remembered, so the effect below
    // sees each new model.
    val episodeModel = viewModel.listData.episodeModel

    if (episodeModel != null) {
        // Keyed on episodeModel, the effect starts when a model first appears. It cancels and
        // restarts when the model changes to an unequal value, and it is cancelled when the model
        // becomes null and the if drops it.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(episodeModel, EpisodeLoadCoroutine(onPlayClick, viewModel, episodeModel, null) as suspend CoroutineScope.() -> Unit)
    }

    // The top bar is emitted in every state, above both the loading or error branch and the
    // content.
    VideosTopBar(onBackClick = { viewModel.onBackPressed() })

    val videos = remember { viewModel.videos }

    // Show empty state or content based on whether there are videos available
    if (videos.isEmpty()) {
        // let returns Unit whenever an error is present, whether or not the dialog is drawn, and
        // null only when episodeError.value is null. With an error whose first is false, neither
        // the dialog nor the loading indicator appears.
        val errorShown = episodeError.value?.let { error ->
            Logger.d("no internet episode detail")
            if (error.first) {
                NoInternetContent(onRetry = { viewModel.retry() })
            }
        }
        // Without an error, show a loading indicator on a black background
        if (errorShown == null) {
            // A full-size black box with the indicator centred fills the screen while videos is
            // empty and no error is set.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            ) {
                LoadingIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    } else {
        // visible is always true, so the fadeIn plays once, when this branch enters composition,
        // for example when videos changes from empty to non-empty.
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(),
            content = {
                ResumeVideoContent(
                    paddingValues = paddingValues,
                    videos = videos,
                    viewModel = viewModel,
                    onPlayClick = onPlayClick,
                    titleState = titleState,
                    subtitleState = subtitleState
                )
            }
        )
    }
}

/**
 * Renders an episode card, an action button, the title and description,
 * and a label. Only shown when the episode belongs to the current playlist.
 */
@Composable
fun StreamingEpisodeItem(
    viewModel: VideosListViewModel,
    episode: StreamingEpisodeModel,
    scrollOffset: Float,
    onPlayClick: PlayEpisodeHandler
) {
    // Only show the episode item if it matches the current playlist
    if (episode.playlistId == viewModel.listData.playlistId) {
        // Tapping the card and the button below both play the episode; the handler receives the
        // view model, the episode and the playlist id.
        Card(
            onClick = { onPlayClick(viewModel, episode, viewModel.listData.playlistId) },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(4.dp)
                .clickable { }
        ) {
            EpisodeCardContent(episode = episode, progress = scrollOffset)
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Action button for the episode
            EpisodeActionButton(
                onClick = { onPlayClick(viewModel, episode, viewModel.listData.playlistId) }
            )
        }

        // Passing true centres the title and description under the centred button.
        EpisodeTitleAndDescription(episode, true)

        Text(
            text = stringResource(R.string.watched).uppercase(),
            modifier = Modifier.padding(16.dp),
            color = colorResource(id = R.color.brand_red),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.body))
        )
    }
}

/**
 * Displays the episode title and description in styled text components.
 */
@Composable
fun EpisodeTitleAndDescription(
    episode: StreamingEpisodeModel,
    isResumeEnabled: Boolean = false
) {
    // Centered when the flag is set, start-aligned otherwise
    val textAlign = if (isResumeEnabled) TextAlign.Center else TextAlign.Start

    // uppercase runs only on a non-null name; a null name falls back to "Unknown" as written. For
    // example, "pilot" becomes "PILOT".
    Text(
        text = episode.name?.uppercase() ?: "Unknown",
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, bottom = 4.dp),
        color = colorResource(id = R.color.brand_red),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.heading)),
        textAlign = textAlign
    )

    // The 28 dp bottom padding sets the gap between this description and whatever follows it.
    Text(
        text = episode.description ?: "No description",
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, bottom = 28.dp),
        color = colorResource(id = R.color.brand_light_sand),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.body)),
        textAlign = textAlign
    )
}

/**
 * Displays a small image.
 */
@Composable
fun EmptyPlaceholder(){
    Image(
        painter = painterResource(id = R.drawable.split_bg),
        contentDescription = stringResource(R.string.zenleno),
        modifier = Modifier
            .size(12.dp)
            .height(10.dp),
        contentScale = ContentScale.Inside
    )
}

/**
 * Renders a rounded, styled action button.
 */
@Composable
fun EpisodeActionButton(
    onClick: () -> Unit,
) {
    // The Int passed to RoundedCornerShape is a percent, and 50 percent rounds both ends into a
    // pill shape.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .padding(top = 8.dp)
            .clickable { },
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = MaterialTheme.colorScheme.background
        ),
    ) {
        // The label comes from resources and is uppercased at runtime, so the resource string can
        // stay in normal case.
        Text(text = stringResource(R.string.start_onwards).uppercase())
    }
}
