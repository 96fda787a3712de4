/*
 * Shows a full-screen song-picker popup for a level, built in Compose inside a dialog fragment,
 * with an optional audio snippet preview of the selected song. A vertical pager of songs writes
 * the current page's levelId into the view model's selection state. That selection drives the
 * background cover image, the snippet URL and the loading indicators. Snippets play through the
 * shared PlaybackHolder player, which is rebuilt on every play and released when the fragment is
 * destroyed. Playback is blocked while the voice-over plays or the view is hidden. The play button
 * reports the chosen song to the listener and then closes the popup half a second later.
 */
package app.home.lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.download.DownloadState
import app.binding.PlayerDialogFragment
import app.veldevia.LevelSongUiModel
import logging.Logger
import app.subscription2.SubscriptionFragment
import app.ui.ViewVisibilityEffect
import app.viewmodel.ViewModelFactory
import app.voiceover.PlaybackEndedRunner
import app.voiceover.PlaybackHolder
import app.voiceover.PlaybackStateListener
import app.voiceover.playerDelayCoroutine
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import kotlinx.coroutines.launch

/**
 * The creator sets songs, initialPage and songSelectionListener before the dialog is shown, and
 * the arguments bundle supplies LEVEL_TITLE and LEVEL_NUMBER.
 */
class VeldeViaPopupFragment() : PlayerDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host pair's second element is the selected song, and this observer only logs its
        // title while the view lifecycle is active.
        updateSystemBars()
        viewModel.events.observe(
            viewLifecycleOwner,
            Observer {
                Logger.log("selected song: ${it.second.title}")
            }
        )
    }

    /**
     * Clearing isRefreshing also clears the voice-over half of the lock in Content, and clearing
     * isPlaying resets the pager pages' playing state before the shared player is stopped.
     */
    fun stopSong() {
        viewModel.isPlaying.value = false
        viewModel.isRefreshing.value = false
        PlaybackHolder.stopPlayer(null)
    }
    var songs: List<VeldeVia>? = null
    /**
     * Page the pager opens on; the pager's first page emission also makes that page's song the
     * initial selection.
     */
    var initialPage: Int = 0
    /**
     * Stays null unless the creator sets it, in which case the play and skip taps report nothing.
     */
    var songSelectionListener: ((Int, VeldeVia, Boolean, Boolean) -> Unit)? = null
    /**
     * requireArguments throws if the fragment has no arguments; a missing title stays null and the
     * header shows an empty line.
     */
    private val levelTitle by lazy { requireArguments().getString("LEVEL_TITLE") }
    /**
     * Bundle.getInt returns 0 when the key is absent, so a missing argument shows as level 0.
     */
    val levelNumber by lazy { requireArguments().getInt("LEVEL_NUMBER") }
    /**
     * Scoped to this fragment's own viewModelStore and created on first access, which happens in
     * onCreateView; the factory passes this fragment to the constructor.
     */
    val viewModel: LevelStartViewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelFactory(LevelStartViewModelFactory(this)))[LevelStartViewModel::class.java]
    }

    /**
     * Releases any existing shared player before building a new one, so at most one snippet player
     * is held in PlaybackHolder at a time. Both branches start the player muted and use the
     * application context, so the player does not hold the fragment's context.
     */
    fun playSong(snippetUrl:String, isDash: Boolean, isLooping: Boolean) {
        Logger.log("playAudio: $snippetUrl")
        viewModel.isPlaying.value = true
        if (isDash) {
            val context = MyApp.instance.applicationContext
            PlaybackHolder.releasePlayer()
            // DASH snippets are addressed as a path under blobBaseUrl plus ".mpd"; for example,
            // path "a/b" becomes blobBaseUrl + "a/b.mpd".
            val voUrl = "${MyApp.blobBaseUrl}${snippetUrl}.mpd"
            val mediaItem = MediaItem.Builder()
                .setUri(voUrl)
                .setMimeType(MimeTypes.APPLICATION_MPD)
                .build()
            val player = ExoPlayer.Builder(context).build()
            player.setMediaItem(mediaItem)

            player.prepare()
            // DASH playback starts 1000 ms into the stream.
            player.seekTo(1000)
            player.volume = 0f
            player.play()
            // When playback ends, stopSong resets the flags and stops the shared player.
            player.addListener(PlaybackEndedRunner {
                stopSong()
            })

            // Runs in PlaybackHolder's scope rather than the view's, so it is not cancelled along
            // with this fragment's view lifecycle.
            PlaybackHolder.scope.launch {
                playerDelayCoroutine(player)
            }
            // Storing the player here is what lets releasePlayer, stopPlayer and onDestroy reach
            // it later.
            PlaybackHolder.player = player
        } else {
            val context = MyApp.instance.applicationContext
            PlaybackHolder.releasePlayer()
            val userAgent = Util.getUserAgent(context, "AudioSnippetPlayer")
            val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
            // Non-DASH snippets are treated as a plain progressive file at the URL as given, with
            // no base URL added.
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(snippetUrl))
            val player = ExoPlayer.Builder(context).build()

            player.setMediaSource(mediaSource)
            player.prepare()
            // Progressive playback starts 5000 ms into the file.
            player.seekTo(5000)
            player.volume = 0f
            player.play()

            // isLooping is always false from the shown callers; the callback runs stopSong the
            // same way the DASH branch does.
            player.addListener(PlaybackStateListener(isLooping,{
                stopSong()
            }, player))
            PlaybackHolder.player = player

        }
    }


    private fun launchSongCollection() {
        // Closes the popup half a second after a pick; a premium song's offer is the listener's.
        // Tied to the view lifecycle, so the run is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            DismissDialogCoroutine(this@VeldeViaPopupFragment)(this)
        }
    }

    /**
     * Built once on first use, so repeated taps reuse the same instance, and its dismiss callback
     * is bound to this popup.
     */
    internal val songCollectionFragment: SubscriptionFragment by lazy {
        SubscriptionFragment.newInstance("VeldeViaPopupSaga", false).apply {
            dismissCallback = DismissOnResultAction(this@VeldeViaPopupFragment)
        }
    }


    @Composable
    fun SelectionIcon(isSelected: Boolean, toggle: ToggleExpandAction, checkedIcon: Painter, uncheckedIcon: Painter, isLocked: Boolean) {
        // A locked selector always shows the unchecked icon, whatever isSelected says.
        val drawable: Painter = when (isLocked) {
            false -> if (isSelected) checkedIcon else uncheckedIcon
            true -> uncheckedIcon
        }
        // Rebuilt only when the lock, toggle or selection changes; while locked, taps do nothing.
        val onClick: () -> Unit = remember(isLocked, toggle, isSelected) {
            {
                if (!isLocked) {
                    toggle(true)
                }
            }
        }

            Image(
                painter = drawable,
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .alpha(if (isLocked) 0.5f else 1f)
            )
    }

    @Composable
    fun LoadingAnimation() {
        // The composition is null until the raw resource loads, so nothing is drawn at first.
        LottieAnimation(
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.processing)).value
        )
    }

    @Composable
    fun LoadingScreen() {
        Logger.log("loading")
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 30.dp, bottom = 30.dp)
        ) {
            Box(
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp)
                    .align(Alignment.BottomStart)
            ) {
                LoadingAnimation()
            }
        }
    }
    @Composable
    fun LottieBanner(isBadgeEarned: Boolean = true) {
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.badge_b2t1))
        // Loops forever while isBadgeEarned is true and stays paused when it is false.
        LottieAnimation(
            composition.value,
            modifier = Modifier.padding(end = 3.dp),
            isPlaying = isBadgeEarned,
            iterations = LottieConstants.IterateForever
        )
    }

    @Composable
    fun PlayButton(isLocked: Boolean, showUnlock: Boolean) {
        // Picked once with no remember keys: the forward icon when isLocked is true, the lock icon
        // otherwise.
        val drawable = remember { if (isLocked) R.drawable.ic_forward else R.drawable.ic_lock_grey }
        Box(modifier = Modifier.fillMaxHeight()){
            Image(
                painter = painterResource(drawable),
                contentDescription = "Go next or skip button",
                modifier = Modifier
                    .align(Alignment.Center)
                    .scale(1.2f)
                    .clickable {
                        // Nothing happens until the host pair holds a value; the listener gets
                        // isLocked as its third argument before the popup closes.
                        val it = viewModel.events.value
                        if (it != null) {
                            songSelectionListener?.invoke(it.first, it.second, isLocked, true)
                            launchSongCollection()
                        }
                    },
                alpha = if (showUnlock && !isLocked) 0.5f else 1f
            )
            // Extra skip control shown only when isLocked is false and upsell is on; it always
            // reports true as the third argument.
            if(!isLocked && viewModel.showUpsell.value){
                Image(
                    painter = painterResource(R.drawable.ic_forward),
                    contentDescription = "skip button",
                    modifier = Modifier
                        .scale(1.2f)
                        .align(Alignment.BottomCenter)
                        .padding(top = 20.dp, bottom = 35.dp)
                        .clickable {
                            val it = viewModel.events.value
                            if (it != null) {
                                songSelectionListener?.invoke(it.first, it.second, true, true)
                                launchSongCollection()
                            }
                        }
                )
            }
        }
    }


    @Composable
    fun Content(viewModel: LevelStartViewModel) {
        // Remembered without keys, so the song list and the state holders are read from the view
        // model only once per composition.
        val songs = remember { viewModel.songItems }
        val songId = remember { viewModel.hostState }
        val isVoPlaying = remember { viewModel.isRefreshing }
        val isViewVisible = remember { viewModel.isViewVisible }
        // songItems holds a levelId, and the selected song is the first entry whose levelId
        // matches it, or null if none does.
        val selectedSong = songs.firstOrNull { it.id == songId.value }
        // Locked while the voice-over plays or while the view is not visible
        val isLocked = remember(selectedSong, isVoPlaying.value, isViewVisible.value) {
            // Example: voice-over playing and view visible gives locked; voice-over stopped and
            // view hidden gives locked; only stopped and visible gives unlocked.
            derivedStateOf { isVoPlaying.value || !isViewVisible.value }
        }

        // Looked up by the selected levelId; only its Loading state is checked below.
        val song = viewModel.downloadStates[songId.value]
        val audioSnippetIsLocked = selectedSong?.audioSnippetIsLocked

        Logger.log("isLocked: ${isLocked.value} audioSnippetIsLocked=$audioSnippetIsLocked isVOPlaying=${isVoPlaying.value} isViewInVisible=${!isViewVisible.value}")

        // Hiding the view also stops the snippet, so audio does not keep playing off-screen.
        ViewVisibilityEffect(
            onVisible = { viewModel.isViewVisible.value = true },
            onHidden = {
                viewModel.isViewVisible.value = false
                stopSong()
            }
        )
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.model_title_text_color), shape = RectangleShape)
        ) {
            val context = LocalContext.current
            // Prefers the cover image and falls back to imageUrl; with no selection the data is
            // null, and Coil then shows the fallback placeholder.
            val request = ImageRequest.Builder(context)
                .data(selectedSong?.bgImageUrl ?: selectedSong?.imageUrl)
                .crossfade(true)
                .size(2000)
                .build()
            AsyncImage(
                model = request,
                contentDescription = "song image",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.bg_song_placeholder),
                error = painterResource(R.drawable.bg_song_placeholder),
                fallback = painterResource(R.drawable.bg_song_placeholder),
                contentScale = ContentScale.Crop
            )
            Box(modifier = Modifier.fillMaxSize()) {
                Icon(
                    painter = painterResource(R.drawable.icon_close),
                    contentDescription = "close",
                    modifier = Modifier
                        .clickable { dismiss() }
                        .padding(20.dp)
                        .align(Alignment.TopEnd),
                    tint = Color.White
                )
                // Falls back to the snippet URL stored for the song's position
                val snippetUrl: String? = if (selectedSong != null) {
                    // indexOf returns -1 for a song not in the view model's list, so the lookup
                    // gives null unless the map has a -1 key.
                    selectedSong.audioSnippetUrl ?: run {
                        val index = this@VeldeViaPopupFragment.viewModel.songItems.indexOf(selectedSong)
                        val snippetUrls = this@VeldeViaPopupFragment.viewModel.backingTrackPaths
                        if (snippetUrls.containsKey(index)) snippetUrls[index] else null
                    }
                } else {
                    null
                }
                snippetUrl?.let { url ->
                    val isSnippetSelected = remember { this@VeldeViaPopupFragment.viewModel.playSampleAudio }
                    // The !! cannot throw here, because a non-null url only comes from a non-null
                    // selectedSong.
                    val isDash = selectedSong!!.audioSnippetUrl == null && !url.startsWith("/")
                    // The key joins the URL and the lock flag, for example "x.mp3false" versus
                    // "x.mp3true", so the effect reruns when either changes. That means a snippet
                    // starts as soon as the voice-over ends, provided the snippet is selected.
                    LaunchedEffect(url + isLocked.value) {
                        if (!isLocked.value && isSnippetSelected.value) {
                            playSong(url, isDash, false)
                        }
                    }
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 30.dp, bottom = 30.dp)
                            .align(Alignment.BottomStart)
                    ) {
                        // While the snippet state is loading, the spinner replaces the selector.
                        if (song is DownloadState.Loading) {
                            LoadingAnimation()
                        } else {
                            SelectionIcon(
                                isSnippetSelected.value,
                                ToggleExpandAction(this@VeldeViaPopupFragment, url, isDash, selectedSong, isSnippetSelected),
                                painterResource(R.drawable.ic_radio_checked),
                                painterResource(R.drawable.ic_circle_outline),
                                isLocked.value
                            )
                        }
                    }
                } ?: run {
                    // With no URL, the loading screen appears only while the state is Loading;
                    // otherwise this corner stays empty.
                    if (song is DownloadState.Loading) {
                        LoadingScreen()
                    }
                }
            }
            // The zIndex places the header, list and play button above the background image.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(5f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                LevelHeader(this@VeldeViaPopupFragment.viewModel.showUpsell.value)
                // The third argument receives the lock flag; each page change stores the page
                // song's levelId, which recomposes Content with the new selection.
                SongList(songs, songId.value, isLocked.value, SelectSongAction(viewModel),  onSubscribe = ShowSubscribeDialogAction(this@VeldeViaPopupFragment, songs))
                val selectedId = songId.value
                // Subscribers never see the unlock styling; for others it is true when the
                // selected id matches a premium famous song's id.
                val showUnlock = if (!viewModel.isSubscribed) {
                    viewModel.songs?.firstOrNull { it.id == selectedId }?.isPremium ?: false
                } else {
                    false
                }
                PlayButton(false, showUnlock)
            }
        }


    }
    @Composable
    fun SongList(
        songs: List<LevelSongUiModel>,
        selectedSongId: String,
        isSubscribed: Boolean,
        onSongClick: (String) -> Unit,
        onSubscribe: () -> Unit
    ) {
        val isPlaying = remember { viewModel.isPlaying }
        // An empty list renders nothing and starts no page collector.
        if (songs.isNotEmpty()) {
            val itemSize = 88.dp
            val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
            // Vertical padding that keeps the current page in the middle of the screen
            val verticalPadding = remember {
                (screenHeightDp / (if (requireContext().resources.configuration.smallestScreenWidthDp >= 600) 2.1f else 2.4f)).dp
            }

            // Initialize pager state
            val pagerState = rememberPagerState(initialPage = initialPage) { songs.size }
            // The collector also emits the initial page, which is how the first selection is made
            // without a tap.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    onSongClick(songs[page].id)
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(420.dp)
            ) {

                    VerticalPager(
                        state = pagerState,
                        modifier = Modifier.padding(start = 8.dp),
                        contentPadding = PaddingValues(start = 0.dp, top = verticalPadding, end = 0.dp, bottom = verticalPadding),
                        beyondViewportPageCount = songs.size,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) { page ->
                        LessonPagerPage(
                            lessons = songs,
                            pageHeight = itemSize,
                            onSongClick = onSongClick,
                            onSubscribe = onSubscribe,
                            selectedId = selectedSongId,
                            locked = isSubscribed,
                            fragment = this@VeldeViaPopupFragment,
                            expanded = isPlaying
                        ).Content(this, page)
                    }
                    // Frame around the centered page
                    Box(
                        modifier = Modifier
                            .background(Color.Transparent, RectangleShape)
                            .fillMaxWidth()
                            .height(itemSize)
                            .align(Alignment.Center)
                            .border(1.dp, colorResource(R.color.button_end_color), RoundedCornerShape(16.dp))
                    ) {}
            }
        }
    }

    @Composable
    fun LevelHeader(hasSongChoice: Boolean) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 24.dp, top = 24.dp)
        ) {
            // Level heading
            Text(
                text = if (hasSongChoice) "BONUS LEVEL" else "Level $levelNumber".uppercase(),
                color = colorResource(R.color.button_end_color),
                fontSize = 40.sp,
                fontFamily = FontFamily(Font(R.font.level_heading)),
                modifier = Modifier.padding(bottom = 4.dp)
            )

            // Title
            Text(
                text = if (hasSongChoice) "Extra Practice" else (levelTitle ?: ""),
                color = colorResource(R.color.model_body_text_color),
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.level_subtitle)),
                modifier = Modifier.padding(bottom = 4.dp)
            )

        }
    }

    /**
     * The view is disposed with the fragment's view tree lifecycle, not when it is detached from
     * the dialog window.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            Content(viewModel)
        }
        return composeView
    }
    override fun onDestroy() {
        // Released before super, so the shared snippet player does not outlive the fragment even
        // if the view-hidden stop never ran.
        PlaybackHolder.releasePlayer()
        super.onDestroy()
    }
}
