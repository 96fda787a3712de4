/*
 * Shows a dialog whose Compose screen lists a level's songs over a random background image and
 * plays audio streams with ExoPlayer. A LevelCompletedViewModel keyed by the COMPLETED_SONG_ID
 * argument supplies the list, the images and two LiveData streams that onViewCreated observes. A
 * song selection is passed to onSongSelected and then closes the dialog. Each new stream URL
 * replaces the current player. The player is paused in onPause and released in onDestroyView, and
 * the host must set the callbacks before the user taps anything.
 */
package app.veldevia

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import app.binding.PlayerDialogFragment
import logging.Logger
import app.subscription2.SubscriptionFragment
import factories.ViewModelFactory
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorsaria.amped.R
import com.lorsaria.amped.models.VeldeVia

class VeldeViaFragment : PlayerDialogFragment() {

    /**
     * Holds at most one player at a time, since each new stream URL releases the previous one
     * before building another.
     */
    var player: ExoPlayer? = null

    var songs: List<VeldeVia>? = null

    /**
     * Read lazily on first access, so the arguments bundle must be set before then or
     * requireArguments throws; a missing key gives an empty string instead of null.
     */
    val completedSongId by lazy {
        requireArguments().getString("COMPLETED_SONG_ID") ?: ""
    }

    /**
     * getInt returns 0 when the key is absent, so the header would then read "LEVEL 0".
     */
    val levelNumber by lazy {
        requireArguments().getInt("LEVEL_NUMBER")
    }

    /**
     * Receives the two parts of the view model's songSelected pair; when left null, a selection
     * only dismisses the dialog.
     */
    var onSongSelected: ((position: Int, song: VeldeVia) -> Unit)? = null
    var onSongPlayed: ((dialog: VeldeViaFragment) -> Unit)? = null


    /**
     * Scoped to this fragment's own viewModelStore, so the factory lambda runs only when no
     * instance exists yet, and it reads songs at that moment.
     */
    val viewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(app.veldevia.ViewModelFactory(this))
        )[LevelCompletedViewModel::class.java]
    }

    val subscriptionDialog by lazy {
        SubscriptionFragment.newInstance(
            "VeldeViaPopupSaga", false
        ).apply {
            onDone = {
            }
            dismissCallback = RefreshAction(this@VeldeViaFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the view's lifecycle is destroyed rather than when the
        // view is detached, which matches the dialog's view lifetime.
        return ComposeView(requireContext()).also {
            it.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            it.setContent { renderScreen(viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSystemBars()

        // Tied to viewLifecycleOwner so no callback fires after the view is gone; the host
        // callback runs before dismiss, while the fragment is still attached.
        viewModel.selectedSong.observe(viewLifecycleOwner) {
            this.onSongSelected?.invoke(it.first, it.second)
            dismiss()
        }

        viewModel.message.observe(viewLifecycleOwner) {
            Logger.log("play VO STREAM URL $it")
            // Releasing first keeps two streams from playing over each other when the view model
            // emits a new URL.
            this.player?.release()
            // When the fragment is detached, context is null and no new player is built for this
            // URL.
            context?.let { ctx ->
                player = ExoPlayer.Builder(ctx).build().also { player ->
                    val mediaItem = MediaItem.Builder()
                        .setUri(Uri.parse(it))
                        .setMimeType(MimeTypes.APPLICATION_MPD)
                        .build()
                    // The item must be set before prepare starts loading it; play only sets
                    // playWhenReady, so sound starts once enough of the stream has buffered.
                    player.setMediaItem(mediaItem)
                    player.prepare()
                    player.play()
                }
            }
        }
    }

    @Composable
    fun renderScreen(viewModel: LevelCompletedViewModel) {
        // remember with no keys keeps the lists read on first composition, so a later reassignment
        // of viewModel.items is not shown while this screen stays composed.
        val songList = remember { viewModel.items }
        val songImages = remember { viewModel.backgroundImages }
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(2131099842))
        ) {
            // random() runs again whenever this block recomposes, so the background may change; an
            // empty list gives null data, and Coil then draws the fallback painter, while
            // size(2000) limits the decoded bitmap.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(if (songImages.isNotEmpty()) songImages.random() else null)
                .crossfade(true)
                .size(2000)
                .build()
            AsyncImage(
                model = imageRequest,
                contentDescription = "song image",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(2131230948),
                fallback = painterResource(2131230948),
                error = painterResource(2131230948),
                contentScale = ContentScale.Crop
            )
            // Darkens the background image behind the content
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
            )
            // SpaceBetween pins the header to the left edge and the next button to the right edge,
            // with the song list between them.
            // The header and the list share the width the button leaves, so an upright screen
            // still shows all three.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(Modifier.weight(1f)) { renderLevelHeader() }
                // Item taps go to SongSelectListener with the item's id; the dialog closes only when
                // selectedSong emits.
                Box(Modifier.weight(1f)) {
                    renderSongList(
                        songList,
                        SongSelectListener(this@VeldeViaFragment),
                        SubscriptionDialogOpener(this@VeldeViaFragment),
                    )
                }
                renderNextButton()
            }
        }
    }

    @Composable
    fun renderSongList(
        songs: List<LevelSongUiModel>,
        onListItemClicked: SongSelectListener,
        onPlayFullSongClicked: SubscriptionDialogOpener,
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth()
        ) {
            Text(
                text = stringResource(2131886875).uppercase(),
                modifier = Modifier
                    .padding(start = 8.dp, top = 24.dp, bottom = 8.dp),
                color = colorResource(2131100574),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296267))
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 8.dp, top = 8.dp),
                state = rememberLazyListState(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One row per song, keyed by its id; a tap passes the song id.
                SongListBuilder(songs, onListItemClicked, onPlayFullSongClicked, this@VeldeViaFragment)(this)
            }
        }
    }

    @Composable
    fun renderLevelHeader() {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 24.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = "Level $levelNumber".uppercase(),
                modifier = Modifier
                    .padding(bottom = 4.dp),
                color = colorResource(2131099798),
                fontSize = 52.sp,
                fontFamily = FontFamily(Font(2131296267))
            )
            Text(
                text = stringResource(R.string.famous_song_choose_text).uppercase(),
                modifier = Modifier
                    .padding(bottom = 4.dp),
                color = colorResource(2131100574),
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(2131296267))
            )
        }
    }

    @Composable
    fun renderNextButton() {
        Image(
            painter = painterResource(2131231302),
            contentDescription = "Next button",
            modifier = Modifier
                .scale(1.2f)
                .clickable {
                    // Hands this dialog to the host callback when one is set, else closes it; it
                    // does not stop playback.
                    DismissAction(this@VeldeViaFragment)()
                }
        )
    }

    /** Rebuilds the song rows, so stars and locks follow the latest progress and subscription. */
    fun refresh() {
        viewModel.loadSongs(viewModel.songs)
    }

    fun dismissScreen() {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling after release means a later view starts with no player, and the streamUrl
        // observer's release call then does nothing.
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        // Playback is only paused here and the player keeps its stream; nothing in this class
        // starts it again when the fragment resumes.
        player?.pause()
    }
}
