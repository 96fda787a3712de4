/*
 * Plays one streamed video in a fragment with a media3 ExoPlayer and reports what the viewer
 * watched to an activity-scoped VideoViewModel. The fragment arguments built by newInstance fix
 * the URLs, the repeat mode, the controls, skipping and the background. onViewCreated picks a URL
 * for the screen orientation and calls startStreaming, which builds a new player, attaches
 * playerListener and seeks to the position the host supplies. The listener drives the loading
 * animation, records start and end positions of each played stretch into the view model, and logs
 * slow starts and errors. The URL and content position are saved with the instance state and
 * restored by restarting the stream.
 */
package com.lorsaria.amped.videofragment

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.AspectRatioFrameLayout
import app.audio.ui.BaseFragment
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator.createFragmentIfMissing
import app.tasks.LogHelper
import app.ui.binding.VideoBinding
import app.video2.FragmentGetter
import app.video2.RepeatMode
import app.video2.VideoViewModel
import appdata.ProgressController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.VideoUrls
import crashreporting.ExceptionLogger
import errors.MissingUrlException
import kotlinx.coroutines.launch
import logging.Logger

class VideoFragment : BaseFragment() {

    /**
     * Read lazily from the arguments, so it is only valid once newInstance has set them; a missing
     * or mismatched entry fails with a cast exception on first use.
     */
    private val videoUrls: VideoUrls by lazy {
        requireArguments().getParcelable<Parcelable>(VIDEOURLS) as VideoUrls
    }

    // opens the stored video progress preferences
    init {
        val context: Context = MyApp.getInstance()
        MyApp.getInstance().getAppComponent().getUserManager()
        context.getSharedPreferences(
            context.applicationContext.packageName + "zenleno_last_video_watched_preferences",
            Context.MODE_PRIVATE
        )
        context.getSharedPreferences(
            context.applicationContext.packageName + "zenleno_video_progress_preferences",
            Context.MODE_PRIVATE
        )
        context.getSharedPreferences(
            context.applicationContext.packageName + "zenleno_video_total_preferences",
            Context.MODE_PRIVATE
        )
    }

    private val repeatMode: RepeatMode by lazy {
        requireArguments().getSerializable(REPEATMODE) as RepeatMode
    }
    private val nativeControls: Boolean by lazy {
        requireArguments().getBoolean(NATIVECONTROLS)
    }
    private val canSkipVideo: Boolean by lazy {
        requireArguments().getBoolean(CANSKIPVIDEO)
    }
    private var currentUrl: String? = null

    /**
     * Set only when the attaching context implements VideoCallbacks, and so null otherwise;
     * startStreaming then skips the start-position seek.
     */
    var host: VideoCallbacks? = null
    /**
     * Scoped to the activity rather than the fragment, so positions and pending events survive
     * this fragment being recreated.
     */
    private val viewModel: VideoViewModel by viewModels({ requireActivity() })
    var binding: VideoBinding? = null
    private var loadingAnimator: ViewPropertyAnimator? = null
    private var controlsAnimator: ViewPropertyAnimator? = null
    /**
     * Replaced on every startStreaming call, which releases the previous instance first; nulled in
     * onDestroyView.
     */
    internal var player: ExoPlayer? = null
    private var isPaused: Boolean = false
    /**
     * Stays true until playback first actually starts, so the start-delay measurement covers only
     * the first successful start.
     */
    private var isFirstStart: Boolean = true
    private var streamStartMillis: Long = 0

    private val backgroundColor: Int by lazy {
        // Falls back to R.color.video_background only when the key is absent, which happens when
        // newInstance is given a null colour; its own default is transparent.
        requireArguments().getInt(BACKGROUND_COLOR, R.color.video_background)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is VideoCallbacks) {
            host = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.video, container, false)

        binding = VideoBinding.bind(inflate)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The player is released before binding is cleared because the PlayerView in the binding
        // still holds it.
        player?.release()
        player = null
        loadingAnimator?.cancel()
        controlsAnimator?.cancel()

        binding!!.accountButton.clearAnimation()
        binding!!.loadingAnimation.clearAnimation()

        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Only looping modes resume by themselves; a DONT_REPEAT video stays paused after
        // returning and waits for the user through the controls shown in onStop.
        if (repeatMode == RepeatMode.REPEAT_WITH_LOADING ||
            repeatMode == RepeatMode.REPEAT) {
            player?.playWhenReady = true
        }
    }

    override fun onStop() {
        isPaused = true

        // For single-play videos the account button fades from 0 to 1 alpha over 350 ms, and the
        // running controls animation is cancelled first so the two animations don't fight over the
        // same view.
        if (repeatMode == RepeatMode.DONT_REPEAT) {
            controlsAnimator?.cancel()
            val animationView = binding!!.accountButton
            animationView.alpha = 0f
            animationView.visibility = View.VISIBLE
            val animation = animationView.animate().alpha(1f).setDuration(350L)
            animation.start()
            controlsAnimator = animation
        }
        player?.playWhenReady = false

        binding!!.playerView.showController()

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(VIDEOURL, currentUrl)
        // contentPosition is in milliseconds; with no player the saved position is 0.
        outState.putLong(PLAYERPOS, player?.contentPosition ?: 0)
    }

    /**
     * Runs after onViewCreated, which skips its own streaming start when state exists, so this is
     * the only place a recreated fragment starts playing again.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            val url = savedInstanceState.getString(VIDEOURL)
            if (url != null) {
                binding!!.loadingAnimation.visibility = View.GONE
                // Restarting builds a fresh player; the seek below then overrides the start
                // position that startStreaming took from the host.
                startStreaming(url)
            }
            player?.seekTo(savedInstanceState.getLong(PLAYERPOS))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = viewModel
        val internetMonitor = connectivityMonitor
        // Launched in the view model's scope, not the view's, so the connectivity check outlives a
        // view recreation.
        viewModel.viewModelScope.launch {
            isInternetAvailableSuspend(internetMonitor, viewModel)
        }

        // A pair whose first value is true means no connection; the dialog helper is given the
        // no-connection type.
        viewModel.resultEvents.observe(viewLifecycleOwner) {
            if (it.first) {
                createFragmentIfMissing(fragmentManager!!, DialogType.NO_CONNECTION, FragmentGetter(this))
            }
        }

        // Paired with onIsPlayingChanged: when playback stops it sets endTime before switching
        // this value to false, so the pair queued here is complete, for example (10000, 25000) for
        // a stretch played from 10 s to 25 s, and both fields are then zeroed for the next
        // stretch.
        viewModel.refreshEvents.observe(viewLifecycleOwner) {
            //if video is not running
            if (it == false) {
                viewModel.pendingEvents.add(VideoViewModel.LongPair(viewModel.startTime, viewModel.endTime))
                viewModel.startTime = 0
                viewModel.endTime = 0
            }
        }

        val binding = binding!!

        val metronomeButton = binding.metronomeButton

        // The skip button only asks the view model to show skipping when the network is up;
        // otherwise it raises the no-connection event that the observer above turns into a dialog.
        if (canSkipVideo) {
            metronomeButton.visibility = View.VISIBLE
            metronomeButton.setOnClickListener {
                lifecycleScope.launch {
                    if (isNetworkAvailable()) {
                        viewModel.showSkippingEvent()
                    } else {
                        viewModel.showNoConnectionEvent(true)
                    }
                }
            }
        }

        val playerView = binding.playerView

        // Native controls and single-play videos use the PlayerView's controller, so the
        // fragment's own replay button is hidden and the listener is given the binding to react
        // when the controller is shown or hidden.
        if (nativeControls || repeatMode == RepeatMode.DONT_REPEAT) {
            val replayButton = binding.replayButton

            //hide own replay button
            replayButton.visibility = View.GONE
            playerView.useController = true

            //show the controls
            playerView.showController()

            playerView.setControllerVisibilityListener(VideoControllerVisibilityListener(binding))
        }

        if (repeatMode == RepeatMode.REPEAT ||
            repeatMode == RepeatMode.REPEAT_WITH_LOADING) {
            // Looping videos fill the view by zooming and cropping rather than letterboxing. The
            // player is normally still null here, so the scaling mode only applies if a player
            // already exists.
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            binding.replayButton.visibility = View.GONE

            if (repeatMode == RepeatMode.REPEAT) {
                // Plain REPEAT never shows the loading animation, while REPEAT_WITH_LOADING keeps
                // it.
                binding.loadingAnimation.visibility = View.GONE
            }

        }

        binding.replayButton.setOnClickListener(
            ReplayClickListener(
                this,
                binding
            )
        )

        binding.accountButton.setOnClickListener(
            AccountClickListener(
                this
            )
        )

        playerView.setBackgroundResource(backgroundColor)

        // A fresh start chooses the URL; a recreated fragment leaves streaming to
        // onViewStateRestored.
        if (savedInstanceState == null) {

            //make sure the loading animation is visible
            if (RepeatMode.REPEAT_WITH_LOADING == repeatMode) {
                binding.loadingAnimation.visibility = View.VISIBLE
            }

            val urlHolder = videoUrls
            val configOrientation =
                resources.configuration.orientation
            // A smallest width of 600 dp or more is treated as a tablet.
            val isTablet = requireContext().resources.configuration.smallestScreenWidthDp >= 600
            var b = urlHolder.landscapeUrl
            var c = urlHolder.portraitUrl
            // Portrait prefers the tablet portrait URL on tablets, then the portrait URL, then the
            // landscape one; landscape prefers landscape and falls back to portrait. For example,
            // a phone in portrait with only a landscape URL plays that URL; with none of them set,
            // MissingUrlException is thrown.
            val url = if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
                if (isTablet) {
                    c = urlHolder.portraitTabletUrl ?: c
                }
                c ?: b
            } else {
                b ?: c
            }

            url?.let {
                startStreaming(it)
            } ?: throw MissingUrlException()
        } else {
            if (RepeatMode.REPEAT == repeatMode) {
                binding.loadingAnimation.visibility = View.GONE
            }
        }
    }

    /** The player's position in milliseconds, 0 without a player. */
    @get:JvmName("currentPositionMs")
    val currentPosition: Long get() = getCurrentPosition()

    /** Reveals the top status bar (the app's mode of the R8-merged ViewTask runnable). */
    fun showTopStatusBar() {
        // The !! throws if the fragment's binding is null when this runs.
        binding!!.topStatusBar.visibility = View.VISIBLE
    }

    private fun getCurrentPosition(): Long {
        return player?.currentPosition ?: 0
    }

    private fun startStreaming(url: String) {
        currentUrl = url
        val message = "start streaming $url"
        LogHelper.log(Logger, message, arrayOf(), message)
        player?.release()
        // A detached fragment has no context, so the method returns after releasing the old player
        // and before building a new one.
        val context = this.context ?: return

        if (videoUrls.forceLandscapeMode) {
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        binding!!.playerView.visibility = View.VISIBLE

        // The EventLogger analytics listener writes the player's internal events to the log.
        player = ExoPlayer.Builder(context).build().apply {
            addAnalyticsListener(EventLogger())
        }.also {
            binding!!.playerView.player = it
        }

        val mediaItem = MediaItem.fromUri(currentUrl!!)

        player?.setMediaItem(mediaItem)
        player?.prepare()
        player?.addListener(playerListener)

        binding!!.playerView.showController()

        // isPaused becomes true in onStop and is never reset here, so a stream restarted after a
        // stop is prepared but does not play until resumed.
        player?.playWhenReady = !isPaused

        //remember when streaming started to measure the start delay
        if (isFirstStart) {
            // Reset on every restart until playback first begins, so the measured delay runs from
            // the latest attempt.
            streamStartMillis = System.currentTimeMillis()
        }

        host?.let {
            // The host decides per URL where playback begins, in milliseconds.
            val startPosition = it.getStartPosition(url)
            Logger.info("start video at time $startPosition")
            player?.seekTo(startPosition)
        }
        if (repeatMode == RepeatMode.REPEAT_WITH_LOADING ||
            repeatMode == RepeatMode.REPEAT) {
                // REPEAT_MODE_ALL loops the single media item indefinitely, so STATE_ENDED is not
                // reached in these modes.
                player?.repeatMode = Player.REPEAT_MODE_ALL
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> {
                    Logger.info("STATE_BUFFERING timeMs=${this@VideoFragment.getCurrentPosition()}")
                    // The fade-in waits 300 ms before starting; if STATE_READY arrives first it
                    // cancels this animator, the start action never runs, and a short buffering
                    // never shows the animation.
                    if (repeatMode == RepeatMode.REPEAT_WITH_LOADING ||
                        repeatMode == RepeatMode.DONT_REPEAT) {
                        loadingAnimator?.cancel()
                        val loadingAnimation = binding!!.loadingAnimation
                        val set = loadingAnimation.animate().alpha(1f).setDuration(500L)
                            .withStartAction {
                                loadingAnimation.visibility = View.VISIBLE
                                loadingAnimation.playAnimation()
                            }.withEndAction(null).setStartDelay(300L)
                        loadingAnimator = set
                        set.start()
                    }
                    viewModel.loadingState.value = false
                }

                Player.STATE_READY -> {
                    Logger.info("STATE_READY startTimeMs=${this@VideoFragment.getCurrentPosition()}")
                    // Fades the loading view out over 250 ms and only then hides it and pauses it,
                    // so it doesn't vanish abruptly.
                    loadingAnimator?.cancel()
                    val loadingAnimation = binding!!.loadingAnimation
                    val completeAnimation = loadingAnimation.animate().alpha(0f).setDuration(250L)
                        .withStartAction(null).withEndAction {
                            loadingAnimation.visibility = View.GONE
                            loadingAnimation.pauseAnimation()
                        }.setStartDelay(0)
                    loadingAnimator = completeAnimation
                    completeAnimation.start()

                    //save the video lesson result in the app data
                    if (viewModel.lesson != null) {
                        val key = viewModel.lessonData.id
                        val star = viewModel.lessonData.starRef

                        val placeholderResult = viewModel.placeholderResult.value!!
                        val appData = ProgressController.appData()
                        if (appData != null) {
                            Logger.info("saveVideoLessonResult in appData for $key")
                            if (appData.lessonResults == null) {
                                appData.lessonResults = LinkedHashMap()
                            }
                            appData.lessonResults?.put(star, placeholderResult.grades)
                        }
                    }
                    viewModel.loadingState.value = true
                    viewModel.progress = player?.volume
                }

                Player.STATE_ENDED -> {
                    Logger.info("STATE_ENDED endTimeMs=${this@VideoFragment.getCurrentPosition()}")
                    (activity as? VideoCallbacks)?.onVideoEnded()
                }

                else -> {
                    Logger.info("STATE $state")
                }
            }
        }

        // Keeps the position before a seek or loop jump while playing, so the stretch that was
        // just played ends where it was actually left rather than at the new position.
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            val positionMs = oldPosition.positionMs

            val model = viewModel

            //if video is running directly save the end-position
            if (model.refreshEvents.value == true) {
                model.lastPosition = positionMs
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            Logger.info("onIsLoadingChanged $isLoading")
        }

        override fun onTracksChanged(tracks: Tracks) {
            Logger.info("onTracksChanged")
        }

        override fun onRenderedFirstFrame() {
            Logger.info("onRenderedFirstFrame")
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val position = this@VideoFragment.getCurrentPosition()
            Logger.info("onIsPlayingChanged $isPlaying timeMs=$position")

            // A first start more than 5000 ms after startStreaming is logged as an exception for
            // crash reporting; for example, becoming ready 7200 ms later logs "Long delay before
            // video start: 7200ms".
            if (isFirstStart && isPlaying) {
                isFirstStart = false
                val delay = System.currentTimeMillis() - streamStartMillis
                if (delay > 5000) {
                    val exception = IllegalStateException("Long delay before video start: ${delay}ms")
                    ExceptionLogger.logException(
                        Logger,
                        "setHandleCrashToCrashlytics: $exception",
                        arrayOf(),
                        exception
                    )
                }
                Logger.info("startDelayMs ${delay}ms")
            }

            val model = viewModel
            val playerPosition = this@VideoFragment.getCurrentPosition()

            // Play records where a stretch begins; stop records where it ends, preferring a
            // position saved by onPositionDiscontinuity. For example, playing from 10000, seeking
            // from 25000 to 40000 and later pausing gives endTime 25000 and clears lastPosition.
            if (isPlaying) {
                model.startTime = playerPosition
            } else {
                if (model.lastPosition != null) {
                    model.endTime = model.lastPosition!!
                    model.lastPosition = null
                } else
                    model.endTime = playerPosition
            }

            // Set last, after startTime or endTime, because the refreshEvents observer reads those
            // fields when it fires.
            model.refreshEvents.value = isPlaying
        }

        override fun onPlayerError(error: PlaybackException) {
            if (error is ExoPlaybackException) {
                Logger.error("ExoPlaybackException ${error.type}")
            }
            // Only HTTP data-source causes get extra detail, with invalid response codes logged
            // apart; every error is then logged and recorded in Crashlytics.
            when (val cause: Throwable? = error.cause) {
                is HttpDataSource.HttpDataSourceException -> {
                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                        Logger.error("InvalidResponseCodeException ${error.errorCode} ${cause.message}")
                    } else {
                        Logger.error("HttpDataSourceException ${error.errorCode} ${cause.message}")
                    }
                }
            }

            Logger.error("setHandleCrashToCrashlytics: $error")
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    companion object Factory {
        private const val VIDEOURL = "videourl"
        private const val PLAYERPOS = "playerpos"

        /**
         * Passing null for backgroundColor leaves the key unset, so the fragment uses
         * R.color.video_background instead of transparent.
         */
        fun newInstance(
            streamingUrls: VideoUrls,
            backgroundColor: Int? = R.color.transparent,
            repeateAutoMode: RepeatMode = RepeatMode.DONT_REPEAT,
            nativeControls: Boolean = false,
            canSkipVideo: Boolean = false,
        ): VideoFragment {
            return VideoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(VIDEOURLS, streamingUrls)
                    putBoolean(NATIVECONTROLS, nativeControls)
                    putSerializable(REPEATMODE, repeateAutoMode)
                    putBoolean(CANSKIPVIDEO, canSkipVideo)
                    backgroundColor?.let { putInt(BACKGROUND_COLOR, it) }
                }
            }
        }

        private const val VIDEOURLS = "urlsKey"
        private const val BACKGROUND_COLOR = "backgroundcolor"
        private const val NATIVECONTROLS = "nativeControls"
        private const val REPEATMODE = "repeatautomode"
        private const val CANSKIPVIDEO = "canSkipVideo"
    }
}
