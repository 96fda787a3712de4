/*
 * Drives the pre-lesson preview pager, where the page change callback does all per-page work.
 * Swiping is disabled, so pages move only through setCurrentItem, as the back event observer does.
 * Each selection stops the old page fragment's players and starts the new one's, updates the
 * progress and the button icon, and either loads a backing track or sends a pause event to the
 * shared audio view model. The binding lives from onCreateView to the end of onDestroyView, so
 * callbacks that dereference it must be removed before it is cleared. ExoPlayer exists only for
 * audio lessons that have an audio URL, so every use of it is null-checked.
 */
package app.lesson2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.audio.ui.BaseFragment
import app.lesson.LessonPreviewAdapter
import app.media.RouteMonitor
import logging.Logger
import app.ui.binding.PrescreenPagerBinding as PrescreenBinding
import com.airbnb.lottie.LottieAnimationView
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.result.IntParcel
import com.lorsaria.amped.navigation.result.PrescreenExitResult
import com.lorsaria.amped.plist_models.models.LessonData
import viewmodels.InternetViewModel
import viewmodels.LoadingViewModel
import viewmodels.PlaybackState
import viewmodels.ScoreViewModel
import kotlinx.coroutines.launch

/**
 * PrescreenFragment2 shows the lesson's preview screens in a ViewPager2 before the lesson starts.
 * Page changes are driven by the next button; each selection pauses the previous page, starts the
 * new one, updates the progress bar and the next button icon, and starts, resumes or pauses the
 * DASH backing track played through ExoPlayer.
 *
 * When the lesson is loaded, a [PrescreenExitResult] is sent to the host and the activity finishes.
 *
 * Lifecycle and teardown:
 * - Cleans up ExoPlayer, animators, and view references in [onDestroyView].
 * - Unregisters pager listeners and sets the view binding to null to prevent leaks.
 *
 * @see PrescreenBinding
 * @see ExoPlayer
 */
class PrescreenFragment2 : BaseFragment(), PreScreensParentFragment {
    /**
     * Assigned in onAttach from the hosting LessonActivity. It carries the playback events, the
     * back event and the state, and its retries field is overwritten with each selected page index
     * and reported on exit.
     */
    lateinit var vm: InternetViewModel
    lateinit var sharedViewModel: ScoreViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! relies on that
     * window.
     */
    var binding: PrescreenBinding? = null

    override val pager: ViewPager2
        get() = binding!!.pager
    /**
     * Created only in onViewCreated for audio lessons with an audio URL, then released and set to
     * null in onDestroyView.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Holds the current pulse step so onDestroyView can cancel the chain that startPulseAnimation
     * restarts from its end action.
     */
    private var cueAnimator: ViewPropertyAnimator? = null

    /**
     * Scoped to the activity, so its lessonLoaded and cueVisible values are shared with other
     * fragments of the same activity.
     */
    private val viewModelLazy: LoadingViewModel by lazy {
        ViewModelProvider(requireActivity())[LoadingViewModel::class.java]
    }

    private val activityDataLazy: LessonActivityData by lazy {
        // The !! turns a missing lesson_activity_data argument into a crash on first access.
        requireArguments().getParcelable<LessonActivityData>("lesson_activity_data")!!
    }
    private val lessonDataLazy: LessonData by lazy {
        activityDataLazy.lessonData
    }

    /**
     * Evaluated when the fragment is constructed, and checkNotNull throws IllegalStateException if
     * no RouteMonitor instance exists at that point.
     */
    private val routeMonitor: RouteMonitor = checkNotNull(RouteMonitor.instance)

    val adapterLazy: LessonPreviewAdapter by lazy {
        LessonPreviewAdapter(fragment = this, lessonData = lessonDataLazy)
    }

    /**
     * Runs on every page selection and uses binding!!, so it must be unregistered before binding
     * is cleared, which onDestroyView does.
     */
    private val pageChangeCallback = PageChangeAdapter { newPosition ->
        val binding = binding!!
        vm.retries = newPosition
        val adapter = adapterLazy

        // The previously selected page, if there is one, is silenced and rewound to 0 so that
        // returning to it starts from the beginning. Its media player is touched only once its
        // audio is ready.
        adapter.selectedPage?.toInt()?.let { oldPos ->
            adapter.pageFragments.get(oldPos)?.let { oldFrag ->
                oldFrag.wantsToPlay = false
                oldFrag.exoPlayer?.playWhenReady = false
                oldFrag.exoPlayer?.seekTo(0)
                if (oldFrag.isAudioReady) {
                    oldFrag.mediaPlayer?.pause()
                    oldFrag.mediaPlayer?.seekTo(0)
                    oldFrag.binding!!.iconImage.setImageResource(R.drawable.ic_play)
                }
            }
        }
        // Recorded before the new page starts, so the next selection knows which page to stop.
        adapter.selectedPage = newPosition

        // If pageFragments has no entry for this position, nothing is started for it.
        adapter.pageFragments.get(newPosition)?.let { newFrag ->
            newFrag.wantsToPlay = true
            newFrag.exoPlayer?.playWhenReady = true
            if (newFrag.isAudioReady) {
                newFrag.prescreenParentVm.setConnected(true)
                newFrag.mediaPlayer?.start()
            }
            newFrag.lessonViewModel.cueVisible.value = false
        }
        val currentSlideInfo = adapter.buildPreScreenData(newPosition)
        val previews = lessonDataLazy.lessonPreviewScreen
        if (previews != null) {
            // numberInPage is zero-based, so +1 counts the current slide. For example, index 1 of
            // 4 previews gives 2/4 = 0.5 and a progress of 50.
            val currentProgress = (currentSlideInfo.numberInPage + 1).toFloat() / previews.size
            binding.progressBar.progress = (100 * currentProgress).toInt()
            Logger.log("prescreen progress ${binding.progressBar.progress}")
        }
        val audioToPlay =
            currentSlideInfo.musicEnabled
        Logger.log("onPageSelected. Position: $newPosition prescreenmusic = ${audioToPlay} audio: " +
                "${currentSlideInfo.audioUrl } lessonAudio=${lessonDataLazy.audioUrl}")
        // Comparing to true treats a null musicEnabled as disabled. The slide's own URL wins, and
        // if both URLs are null no track starts and the playback state is left unchanged.
        if (currentSlideInfo.musicEnabled == true) {
            currentSlideInfo.audioUrl?.let { trackUrl ->
                startBackingTrack(trackUrl)
            } ?: lessonDataLazy.audioUrl?.let { defaultTrackUrl ->
                // The slide has no track of its own, so the lesson's track is used.
                startBackingTrack(defaultTrackUrl)
            }
        } else {
            Logger.log("pauseMusic")
            // Only a PLAY state becomes PAUSE, and any other state is left as it is.
            if (vm.playbackState.value === PlaybackState.PLAY) {
                vm.playbackState.value = PlaybackState.PAUSE
            }
        }
        // Without an adapter lastPageIndex is 0, so every position counts as the last page.
        val lastPageIndex = binding.pager.adapter?.itemCount?.minus(1) ?: 0
        // Every page but the last shows the arrow. The last page shows a play icon for audio
        // lessons and an up arrow otherwise.
        if (newPosition < lastPageIndex) {
            binding.iconImage.setImageResource(R.drawable.ic_sliderarrow)
        } else {
            if (lessonDataLazy.isAudio) { // If it's the last slide
                binding.iconImage.setImageResource(R.drawable.amped_play)
            } else {
                binding.iconImage.setImageResource(R.drawable.amped_arrowup)
            }
        }
    }

    /**
     * Builds a DASH item from the blob base URL, the given name and an .mpd suffix, so a name of
     * intro becomes the base URL followed by intro.mpd.
     */
    fun startBackingTrack(s: String) {
        val url = s
        val baseUrl = MyApp.blobBaseUrl
        Logger.log("startBackingTrack $baseUrl$url.mpd")
        val mediaItem = MediaItem.Builder()
            .setUri("$baseUrl$url.mpd")
            .setMimeType(MimeTypes.APPLICATION_MPD)
            .build()
        // Does nothing when exoPlayer is null, which is the case for lessons that are not audio
        // lessons.
        exoPlayer?.let { player ->
            if (player.currentMediaItem?.localConfiguration?.uri == mediaItem.localConfiguration?.uri) {
                Logger.log("resumeMusic")
                if (vm.playbackState.value === PlaybackState.PAUSE) {
                    vm.playbackState.value = PlaybackState.PLAY
                }
            } else {
                // A different track replaces the current one and is prepared, rewound and looped.
                // This method never calls play itself.
                player.setMediaItem(mediaItem)
                player.prepare()
                player.seekTo(0)
                player.repeatMode = Player.REPEAT_MODE_ALL
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException if the hosting activity is not a LessonActivity.
        vm = (requireActivity() as LessonActivity).mainViewModel
        sharedViewModel = (requireActivity() as LessonActivity).subscriptionViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.prescreen_pager, container, false)

        // Every view of the layout must be present; otherwise the first missing one is reported.
        var missingId = R.id.backgroundImage
        val bgIv = ViewBindings.findChildViewById<ImageView>(view, R.id.backgroundImage)
        if (bgIv != null) {
            // missingId is advanced just before each lookup, so when a lookup fails it names
            // exactly the view that was missing.
            missingId = R.id.cueView
            val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.cueView)
            if (lottie != null) {
                missingId = R.id.icon_image
                val iconIv = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_image)
                if (iconIv != null) {
                    missingId = R.id.progress_bar
                    val pb = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                    if (pb != null) {
                        missingId = R.id.pager
                        val vp = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
                        if (vp != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout.
                            binding = PrescreenBinding(
                                root = view as ConstraintLayout, // Cast root view
                                backgroundImage = bgIv,
                                iconImage = iconIv,
                                progressBar = pb,
                                pager = vp
                            )
                            return view
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and the exception carries that view's
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        val adapter = adapterLazy
        binding.pager.adapter = adapter
        // Keeps up to three pages on each side of the current one created, so their fragments and
        // players exist before they are selected.
        binding.pager.offscreenPageLimit = 3
        binding.pager.setUserInputEnabled(false)
        if (lessonDataLazy.isAudio) {
            val audioUrl = lessonDataLazy.audioUrl
            if (audioUrl != null) {
                Logger.log("audio url $audioUrl")
                exoPlayer = ExoPlayer
                    .Builder(requireContext())
                    .build()
                // The listener is registered before any media item is set, so it sees the player's
                // first state changes.
                exoPlayer?.addListener(BackingTrackListener(this))
                // Both coroutines run in the view lifecycle scope and are cancelled when the view
                // is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    AudioLessonUiCoroutine(this@PrescreenFragment2, audioUrl)
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    AudioFadeCoroutine(this@PrescreenFragment2)
                }
            }
        }
        val previews = lessonDataLazy.lessonPreviewScreen
        if (previews != null) {
            // With zero or one preview screens, the progress bar keeps its layout visibility.
            if (previews.size > 1)
                this.binding!!.progressBar.visibility = View.VISIBLE
        }
        binding.iconImage.setOnClickListener(NextButtonClickListener(binding, this))
        val backEvent = vm.backEvent
        // A true back event moves one page back with smooth scrolling, and on page 0 it is
        // ignored.
        backEvent.observe(viewLifecycleOwner) {
            if (it) run {
                val i = binding.pager.currentItem
                if (i > 0) {
                    binding.pager.setCurrentItem(i - 1, true)
                }
            }
        }

        // Observe the lessonLoaded event
        viewModelLazy.lessonLoaded.observe(
            viewLifecycleOwner
        ) { lessonLoaded: Boolean ->
            val result = PrescreenExitResult(
                resultData = IntParcel(vm.retries)
            )
            // Any emitted value sends the result carrying vm.retries, the last selected page
            // index, and then finishes the activity.
            sendResultToHost(result)
            activity?.finish()
        }
        // Registered after the observers are set up, and unregistered in onDestroyView while
        // binding is still set.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        // A true value shows the background image and starts a pulse, and a false value hides the
        // image.
        viewModelLazy.cueVisible.observe(viewLifecycleOwner) { visible: Boolean ->
            if (visible) {
                binding.backgroundImage.visibility = View.VISIBLE
                startPulseAnimation()
            } else {
                binding.backgroundImage.visibility = View.GONE
            }
        }
    }

    private fun startPulseAnimation() {
        val pulseView = binding!!.backgroundImage
        // Reset visual state before starting
        pulseView.scaleX = 1.0f
        pulseView.scaleY = 1.0f
        pulseView.alpha = 1.0f
        // Each 1250 ms step scales the view to 1.5 and fades it to 0. The end action then resets
        // scale and alpha to 1 and starts again, so the pulse loops until cueAnimator is
        // cancelled, which skips the end action.
        cueAnimator = pulseView
            .animate()
            .scaleX(1.5f)
            .scaleY(1.5f)
            .alpha(0f)
            .setDuration(1250)
            .withEndAction {
                startPulseAnimation()
            }
        cueAnimator?.start()
    }

    // ────────────────────────────────────────────────────────────────
    //  Lifecycle hooks
    // ────────────────────────────────────────────────────────────────
    override fun onPause() {
        // Pausing here keeps the track silent while the fragment is not in the foreground.
        exoPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        // Playback resumes only when the shared state is PLAY, and otherwise stays paused.
        if (vm.state.value === PlaybackState.PLAY) {
            exoPlayer?.play()
        }
        super.onResume()
    }

    override fun onDestroyView() {
        Logger.log("onDestroyView")
        // The order matters. The player is released and the animations are stopped first, then the
        // callback and adapter are detached while binding is still set, and binding is cleared
        // only after super.
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
        cueAnimator?.cancel()
        binding!!.backgroundImage.clearAnimation()
        binding!!.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding!!.pager.adapter = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Adapts ViewPager2's callback to a lambda by forwarding only onPageSelected, while the scroll
     * callbacks keep their empty default behaviour.
     */
    class PageChangeAdapter(private val listener: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            listener(position)
        }
    }
}
