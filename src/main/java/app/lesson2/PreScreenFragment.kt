/*
 * Shows one page of a lesson's pre-screen, chosen by the PreScreenData parcel in its arguments,
 * and picks a layout mode from the page id. The modes are a header image grid, a body grid of
 * open-chord hints, a video page, a fretboard panel driven through the shared FretboardState
 * object, and an encoded-id page. onCreateView builds HomeScreenBinding by hand, and every later
 * method reaches the views through the nullable binding field, so they may only run between
 * onCreateView and onDestroyView. Audio comes from a MediaPlayer that observeAudio creates
 * whenever the view model publishes a non-blank URL. onPause, onResume, togglePlayback and
 * stopPlayback start and stop that player and report its playing state to the activity's lesson
 * view model through setConnected.
 */
package app.lesson2

import app.settings.ClickActionListener
import android.content.Context
import app.solberix.SagaClickHandler
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import android.content.Intent
import android.net.Uri
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import app.audio.ui.BaseFragment
import app.factory.ViewModelFactory
import fretboard.FretListAdapter
import fretboard.FretNumberAdapter
import fretboard.FretboardDragListener
import fretboard.FretboardLayoutTask
import fretboard.FretboardState
import logging.Logger
import app.ui.binding.ActionRowBinding
import app.ui.binding.GridPanelBinding
import app.ui.binding.HomeScreenBinding
import app.ui.binding.ImageGridBinding
import app.ui.binding.MainBinding
import app.ui.binding.StatsBinding
import viewmodels.AudioViewModel
import viewmodels.InternetViewModel
import viewmodels.LoadingViewModel
import viewmodels.PreScreenViewModel
import com.airbnb.lottie.LottieAnimationView
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.gameview.model.PreScreenData
import com.lorsaria.amped.gameview.ui.moving.shapes.BackGrid
import com.lorsaria.amped.gameview.ui.FullscreenVideoActivity
import kotlinx.coroutines.launch

class PreScreenFragment : BaseFragment() {
    /**
     * Read together with wantsPlayback in onResume: the MediaPlayer is restarted on resume only
     * when both are true.
     */
    var isAudioReady = false
    /**
     * Non-null from the end of onCreateView until onDestroyView clears it; every binding!! in this
     * class assumes the view exists and throws NullPointerException otherwise.
     */
    var binding: HomeScreenBinding? = null
    /**
     * Paused in onPause, resumed in onResume, and released and nulled in onDestroyView and
     * stopPlayback; each of these calls is skipped while it is null.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Keeps the fade started by startHintFade so onDestroyView and stopPlayback can cancel it; a
     * cancelled fade does not run its end action.
     */
    var introAnimator: ViewPropertyAnimator? = null
    /**
     * Set by onPause after both players have been paused.
     */
    var isPaused = false
    /**
     * Current audio player; observeAudio replaces it for each non-blank URL, and new prescreen
     * data or onDestroyView releases it.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * The activity's lessonViewModel, taken in onAttach. Its enabled flag gates the music
     * controls, and setConnected receives whether lesson audio is playing.
     */
    lateinit var prescreenParentVm: InternetViewModel
    var wantsPlayback = false

    /** The page's wish to play, under the name the pager sets it by. */
    var wantsToPlay: Boolean
        get() = wantsPlayback
        set(value) {
            wantsPlayback = value
        }
    var isMuted = false

    /**
     * Page ids that show the body grid of chord hints; the when in the data observer gives each id
     * its own labels and click handlers.
     */
    val occlChordIds = listOf(
        "OCCL1_2_1", "OCCL2_2_1", "OCCL3_2_1", "OCCL4_2_1", "OCCL5_2_1",
        "OCCL6_2_1", "OCCL7_2_1", "OCCL8_2_1", "OCCL9_2_1"
    )

    /**
     * Page ids that show the header image grid. This list is tested before occlChordIds, so an id
     * in both lists would take the header branch.
     */
    val barreIdsFirst = listOf(
        "Barre_1_2_2", "Barre_2_3_2", "Barre_3_2_2"
    )

    /**
     * Page ids that show the fretboard panel. The list is only consulted for non-video pages that
     * are in neither list above.
     */
    val barreIdsSecond = listOf(
        "Barre_4_1_1", "Barre_4_2_2", "Barre_7_1_1", "Barre_8_1_3",
        "Barre_8_2_2", "Barre_8_3_2", "Barre_8_2_1"
    )

    /**
     * Maps player states onto the UI: buffering shows the loading animation, ready hides it, and
     * ended posts true to the paywall event. Other states are ignored. setValue must run on the
     * main thread, which is where ExoPlayer delivers listener callbacks by default.
     */
    val statusListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> binding!!.loadingAnimation.setVisibility(View.VISIBLE)
                Player.STATE_READY -> binding!!.loadingAnimation.setVisibility(View.GONE)
                Player.STATE_ENDED -> hintViewModel.flagEvent.setValue(true)
            }
        }
    }

    /**
     * Read from the "prescreen_data" argument on first use and then cached. requireArguments
     * throws if no arguments were set, and the !! throws if that entry is absent.
     */
    private val preScreenDataHolder: PreScreenData by lazy {
        requireArguments().getParcelable<PreScreenData>("prescreen_data")!!
    }

    /**
     * Both view models are scoped to the host activity, so they outlive this fragment's view and
     * are shared with the activity's other users.
     */
    val hintViewModel: LoadingViewModel by activityViewModels()

    /** The lesson's loading view model under the name the pager uses for it. */
    val lessonViewModel: LoadingViewModel get() = hintViewModel
    val audioViewModel: AudioViewModel by activityViewModels()

    // Scoped to this fragment and built by its own factory, without the default creation extras
    val preScreenViewModel: PreScreenViewModel by lazy {
        // The factory lambda only runs when this fragment's store has no PreScreenViewModel yet.
        // The view model therefore keeps the data it was first built with, and building it forces
        // the argument parcel to be read.
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(HintViewModelSupplier(this)),
            CreationExtras.Empty
        ).get(PreScreenViewModel::class.java)
    }

    /**
     * Fetches the lesson view model before onViewCreated, onResume or togglePlayback can need it.
     * A host activity that is not a LessonActivity throws ClassCastException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        prescreenParentVm = (requireActivity() as LessonActivity).mainViewModel
    }

    /**
     * Releases both players and cancels the hint fade while the views still exist, then drops the
     * binding last. Afterwards onResume's exoPlayer?.play() does nothing and togglePlayback
     * returns at once.
     */
    override fun onDestroyView() {
        exoPlayer?.release()
        exoPlayer = null
        mediaPlayer?.release()
        mediaPlayer = null
        introAnimator?.cancel()
        super.onDestroyView()
        binding = null
    }

    /**
     * Pauses rather than releases, so onResume can continue both players from where they stopped.
     */
    override fun onPause() {
        mediaPlayer?.pause()
        exoPlayer?.pause()
        isPaused = true
        super.onPause()
    }

    /**
     * The MediaPlayer restarts only when both flags are set, and then the icon and
     * setConnected(true) are switched to the playing state exactly as togglePlayback does. The
     * ExoPlayer, if there is one, always resumes.
     */
    override fun onResume() {
        super.onResume()
        if (wantsPlayback && isAudioReady) {
            prescreenParentVm.setConnected(true)
            mediaPlayer?.start()
            binding!!.iconImage.setImageResource(2131231307)
        }
        exoPlayer?.play()
    }

    /**
     * Builds the binding by hand. Each view is found by id with requireChild, which throws naming
     * the missing resource. Lookups whose result is discarded still require the layout to contain
     * that view. Nested groups are assembled bottom-up: panel views into GridPanelBinding, footer
     * views into MainBinding, then everything into HomeScreenBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root itself.
        val root = inflater.inflate(2131558530, container, false)
        val timeText = root.requireChild<TextView>(2131361930)
        val iconImage = root.requireChild<ImageView>(2131361960)
        val thumbnailImage = root.requireChild<ImageView>(2131361961)
        val playImage = root.requireChild<ImageView>(2131361963)
        val closeImage = root.requireChild<ImageView>(2131361972)
        val sevenText = root.requireChild<TextView>(2131361973)
        val pauseImage = root.requireChild<ImageView>(2131361975)
        val muteImage = root.requireChild<ImageView>(2131361977)
        root.requireChild<ImageView>(2131361978)
        val fullscreenImage = root.requireChild<ImageView>(2131361989)
        val badgeText = root.requireChild<TextView>(2131362096)
        val controlsLayout = root.requireChild<LinearLayout>(2131362196)
        val titleText = root.requireChild<TextView>(2131362197)
        val captionText = root.requireChild<TextView>(2131362323)
        root.requireChild<Guideline>(2131362324)
        root.requireChild<Guideline>(2131362325)
        root.requireChild<Guideline>(2131362326)
        root.requireChild<Guideline>(2131362327)
        root.requireChild<HorizontalScrollView>(2131362353)
        root.requireChild<FrameLayout>(2131362366)
        val overlayImage = root.requireChild<ImageView>(2131362390)

        // These three sub-layouts are bound through their own bind methods, which receive the
        // sub-layout's root view.
        val headerBinding = ImageGridBinding.bind(root.requireChild<View>(2131362409))
        val fretBinding = StatsBinding.bind(root.requireChild<View>(2131362410))
        val loadingAnimation = root.requireChild<LottieAnimationView>(2131362448)
        val actionBinding = ActionRowBinding.bind(root.requireChild<View>(2131362615))
        val errorText = root.requireChild<TextView>(2131362631)
        val contentLayout = root.requireChild<ConstraintLayout>(2131362676)
        root.requireChild<TextView>(2131362677)
        val divider = root.requireChild<View>(2131362702)
        val playerView = root.requireChild<PlayerView>(2131362712)

        // Footer ids are searched only under the footer, and panel ids only under the panel, so
        // those ids need only be unique within that subtree.
        val footer = root.requireChild<View>(2131362722)
        val firstToggle = footer.requireChild<TextView>(2131361817)
        val secondToggle = footer.requireChild<TextView>(2131361891)
        val hintText = footer.requireChild<TextView>(2131361933)
        val thirdToggle = footer.requireChild<TextView>(2131362172)
        val fourthToggle = footer.requireChild<TextView>(2131362183)
        footer.requireChild<ImageButton>(2131362365)
        val panel = footer.requireChild<View>(2131362510)
        val panelTitle = panel.requireChild<TextView>(2131361810)
        panel.requireChild<ImageView>(2131361884)
        panel.requireChild<ImageView>(2131361917)
        val panelLabel = panel.requireChild<TextView>(2131361918)
        panel.requireChild<BackGrid>(2131361929)
        val panelBackground = panel.requireChild<View>(2131361948)
        panel.requireChild<ImageView>(2131362101)
        val fretLabel = panel.requireChild<TextView>(2131362102)
        val fretMarkerFirst = panel.requireChild<View>(2131362143)
        val fretMarkerSecond = panel.requireChild<View>(2131362144)
        val fretMarkerThird = panel.requireChild<View>(2131362145)
        panel.requireChild<TextView>(2131362158)
        val fretFrame = panel.requireChild<FrameLayout>(2131362159)
        panel.requireChild<ImageView>(2131362166)
        val noteLabel = panel.requireChild<TextView>(2131362168)
        val noteHighlight = panel.requireChild<View>(2131362170)
        panel.requireChild<ImageView>(2131362171)
        val touchOverlay = panel.requireChild<View>(2131362285)
        val fretTouchArea = panel.requireChild<View>(2131362286)
        val noteGrid = panel.requireChild<GridView>(2131362288)
        panel.requireChild<ImageView>(2131362292)
        val gridLabel = panel.requireChild<TextView>(2131362293)
        val fretNumberGrid = panel.requireChild<GridView>(2131362317)
        val bottomSpacer = panel.requireChild<View>(2131362955)
        // The arguments are positional and many neighbours share a type, so a reordered list would
        // still compile and wire the wrong views. The panel cast throws if the panel's root is not
        // a ConstraintLayout.
        val gridPanel = GridPanelBinding(
            panel as ConstraintLayout,
            panelTitle,
            panelLabel,
            panelBackground,
            fretLabel,
            fretMarkerFirst,
            fretMarkerSecond,
            fretMarkerThird,
            fretFrame,
            noteLabel,
            noteHighlight,
            touchOverlay,
            fretTouchArea,
            noteGrid,
            gridLabel,
            fretNumberGrid,
            bottomSpacer
        )
        // Like the panel, the footer must be a ConstraintLayout or this cast throws.
        val footerLayout = footer as ConstraintLayout
        footer.requireChild<TextView>(2131362593)
        val mainBinding = MainBinding(
            footerLayout, firstToggle, secondToggle, hintText, thirdToggle, fourthToggle, gridPanel
        )

        val badgeText2 = root.requireChild<TextView>(2131363093)
        root.requireChild<LinearLayout>(2131363117)
        // The root cast requires a ConstraintLayout at the top of the layout. This object is the
        // one that every other method reads through binding!!.
        binding = HomeScreenBinding(
            root as ConstraintLayout, timeText, iconImage, thumbnailImage, playImage, closeImage,
            sevenText, pauseImage, muteImage, fullscreenImage, badgeText, controlsLayout, titleText,
            captionText, overlayImage, headerBinding, fretBinding, loadingAnimation, actionBinding,
            errorText, contentLayout, divider, playerView, mainBinding, badgeText2
        )
        return root
    }

    /**
     * Wires the fixed controls and observers, then lets the prescreen data observer choose the
     * page mode each time data is published. Every observer is tied to the view lifecycle owner,
     * so each one stops when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val total = getPreScreenData().totalPages
        if (total != null) {
            val totalCount = total.toInt()
            binding!!.badgeText.setVisibility(View.VISIBLE)
            // The badge shows a one-based position: numberInPage 0 with totalPages 5 gives "1/5",
            // and numberInPage 4 gives "5/5". Without totalPages the badge keeps its layout
            // visibility.
            val position = (getPreScreenData().numberInPage + 1).toString() + "/" + totalCount
            binding!!.badgeText.setText(position)

            // Only pages after the first get the thumbnail and time text with a click handler.
            if (getPreScreenData().numberInPage > 0) {
                binding!!.thumbnailImage.setVisibility(View.VISIBLE)
                binding!!.timeText.setVisibility(View.VISIBLE)
                binding!!.thumbnailImage.setOnClickListener(
                    PrescreenActionClickListener(this, 0)
                )
            }
        }

        binding!!.pauseImage.setOnClickListener(NotationGuideClickListener(this, 0))
        binding!!.errorText.setOnClickListener { binding!!.errorText.setVisibility(View.GONE) }

        // Only the Boolean half of the pair is used. Connected hides the loading animation and
        // shows the action row. Disconnected hides only the row and leaves the loading animation
        // as it was.
        val provider = hintViewModel.flagPair
        provider.observe(getViewLifecycleOwner(), LambdaObserver<Pair<Boolean, *>> { pair ->
            val isConnected = pair.first
            Logger.log("connection=$isConnected")
            if (isConnected) {
                binding!!.loadingAnimation.setVisibility(View.GONE)
                binding!!.actionBinding.rootLayout.setVisibility(View.VISIBLE)
            } else {
                binding!!.actionBinding.rootLayout.setVisibility(View.GONE)
            }
        })

        val audioSupplier = audioViewModel.audioReady
        // The emitted value is ignored: any emission, true or false, reveals the fullscreen
        // control and the second badge.
        audioSupplier.observe(getViewLifecycleOwner(), LambdaObserver<Boolean> {
            Logger.log("audio ready to start")
            binding!!.fullscreenImage.setVisibility(View.VISIBLE)
            binding!!.badgeText2.setVisibility(View.VISIBLE)
        })

        binding!!.muteImage.setOnClickListener { toggleMute() }
        binding!!.fullscreenImage.setOnClickListener { showFullscreenVideo() }
        binding!!.badgeText2.setOnClickListener { activity?.finish() }

        // Music controls appear only when the lesson view model is enabled and musicEnabled is not
        // exactly false. Because only an explicit false is tested, a null musicEnabled counts as
        // enabled.
        if (prescreenParentVm.enabled) {
            val musicEnabled = getPreScreenData().musicEnabled
            if (musicEnabled == false) {
                binding!!.sevenText.setVisibility(View.GONE)
                binding!!.closeImage.setVisibility(View.GONE)
            } else {
                binding!!.sevenText.setVisibility(View.VISIBLE)
                binding!!.closeImage.setVisibility(View.VISIBLE)
                binding!!.closeImage.setOnClickListener { prescreenParentVm.toggleMusic() }
                // Runs in the view's lifecycle scope, so the setup is cancelled together with the
                // view.
                getViewLifecycleOwner().lifecycleScope.launch {
                    AudioLessonUiSetup(this@PreScreenFragment)(this)
                }
            }
        } else {
            binding!!.sevenText.setVisibility(View.GONE)
            binding!!.closeImage.setVisibility(View.GONE)
        }

        // Each published PreScreenData releases both old players and shows the loading animation.
        // It then picks exactly one mode by id, in this order: barreIdsFirst, occlChordIds, video,
        // barreIdsSecond, otherwise the encoded-id path. A null value throws at the !!.
        preScreenViewModel.prescreenData.observe(
            getViewLifecycleOwner(),
            LambdaObserver<PreScreenData?> { value ->
                val prescreenData = value!!
                exoPlayer?.release()
                exoPlayer = null
                mediaPlayer?.release()
                mediaPlayer = null
                binding!!.loadingAnimation.setVisibility(View.VISIBLE)

                Logger.log("PRE SCREEN preScreenData  $prescreenData")

                // Header mode swaps the player for the image grid, hides the loading animation,
                // and starts the hint fade before observing audio.
                if (barreIdsFirst.contains(prescreenData.id)) {
                    val b = binding!!
                    b.iconImage.setVisibility(View.VISIBLE)
                    b.captionText.setVisibility(View.VISIBLE)
                    b.overlayImage.setVisibility(View.GONE)
                    b.playerView.setVisibility(View.GONE)
                    b.headerBinding.root.setVisibility(View.VISIBLE)
                    b.loadingAnimation.setVisibility(View.GONE)
                    startHintFade()
                    observeAudio()
                } else if (occlChordIds.contains(prescreenData.id)) {
                    val b = binding!!
                    b.iconImage.setVisibility(View.VISIBLE)
                    b.captionText.setVisibility(View.VISIBLE)
                    b.overlayImage.setVisibility(View.GONE)
                    b.playerView.setVisibility(View.GONE)
                    b.headerBinding.root.setVisibility(View.GONE)
                    b.bodyBinding.root.setVisibility(View.VISIBLE)
                    b.loadingAnimation.setVisibility(View.GONE)
                    startHintFade()
                    observeAudio()
                    val currentId = prescreenData.id

                    // Pair pages fill all six hints. The three- and four-chord pages (OCCL6 to
                    // OCCL9) fill hints 1, 3, 4 and 6 and hide 2 and 5. OCCL4 and OCCL5 share the
                    // Am pairs.
                    when {
                        currentId == "OCCL1_2_1" -> {
                            val gridB = binding!!.bodyBinding
                            gridB.tvOpenChordHint1.text = "C - Am"
                            gridB.tvOpenChordHint1.setOnClickListener { showImageHint("occl1_1_2_c_am") }
                            gridB.tvOpenChordHint2.text = "C - D"
                            gridB.tvOpenChordHint2.setOnClickListener { showImageHint("occl1_1_2_c_d") }
                            gridB.tvOpenChordHint3.text = "C - Dm"
                            gridB.tvOpenChordHint3.setOnClickListener { showImageHint("occl1_1_2_c_dm") }
                            gridB.tvOpenChordHint4.text = "C - E"
                            gridB.tvOpenChordHint4.setOnClickListener { showImageHint("occl1_1_2_c_e") }
                            gridB.tvOpenChordHint5.text = "C - Em"
                            gridB.tvOpenChordHint5.setOnClickListener { showImageHint("occl1_1_2_c_em") }
                            gridB.tvOpenChordHint6.text = "C - G"
                            gridB.tvOpenChordHint6.setOnClickListener { showImageHint("occl1_1_2_c_g") }
                        }
                        currentId == "OCCL2_2_1" -> {
                            val gridB = binding!!.bodyBinding
                            gridB.tvOpenChordHint1.text = "Em - A"
                            gridB.tvOpenChordHint1.setOnClickListener(SagaClickHandler(this, 2))
                            gridB.tvOpenChordHint2.text = "Em - Am"
                            gridB.tvOpenChordHint2.setOnClickListener { showImageHint("occl2_2_1_em_am") }
                            gridB.tvOpenChordHint3.text = "Em - C"
                            gridB.tvOpenChordHint3.setOnClickListener { showImageHint("occl2_2_1_em_c") }
                            gridB.tvOpenChordHint4.text = "Em - D"
                            gridB.tvOpenChordHint4.setOnClickListener(FragmentClickListener2(1, this))
                            gridB.tvOpenChordHint5.text = "Em - Dm"
                            gridB.tvOpenChordHint5.setOnClickListener { showImageHint("occl2_2_1_em_dm") }
                            gridB.tvOpenChordHint6.text = "Em - G"
                            gridB.tvOpenChordHint6.setOnClickListener { showImageHint("occl2_2_1_em_g") }
                        }
                        currentId == "OCCL3_2_1" -> {
                            val gridB = binding!!.bodyBinding
                            gridB.tvOpenChordHint1.text = "G - Am"
                            gridB.tvOpenChordHint1.setOnClickListener { showImageHint("occl3_2_1_g_am") }
                            gridB.tvOpenChordHint2.text = "G - C"
                            gridB.tvOpenChordHint2.setOnClickListener(ClickActionListener(4, this@PreScreenFragment))
                            gridB.tvOpenChordHint3.text = "G - D"
                            gridB.tvOpenChordHint3.setOnClickListener { showImageHint("occl3_2_1_g_d") }
                            gridB.tvOpenChordHint4.text = "G - Dm"
                            gridB.tvOpenChordHint4.setOnClickListener { showImageHint("occl3_2_1_g_dm") }
                            gridB.tvOpenChordHint5.text = "G - E"
                            gridB.tvOpenChordHint5.setOnClickListener { showImageHint("occl3_2_1_g_e") }
                            gridB.tvOpenChordHint6.text = "G - Em"
                            gridB.tvOpenChordHint6.setOnClickListener { showImageHint("occl3_2_1_g_em") }
                        }
                        currentId == "OCCL4_2_1" || currentId == "OCCL5_2_1" -> showAmChordPairs()
                        currentId == "OCCL6_2_1" -> {
                            val gridB = binding!!.bodyBinding
                            gridB.tvOpenChordHint1.text = "C - Am - D"
                            gridB.tvOpenChordHint1.setOnClickListener { showImageHint("occl6_2_1_c_am_d") }
                            gridB.tvOpenChordHint3.text = "C - D - Am"
                            gridB.tvOpenChordHint3.setOnClickListener(NotationGuideClickListener(this, 0))
                            gridB.tvOpenChordHint4.text = "C - D - Em"
                            gridB.tvOpenChordHint4.setOnClickListener {
                                // Shows the content layout, or hides it while keeping its space.
                                if (binding!!.contentLayout.visibility == View.VISIBLE) {
                                    binding!!.contentLayout.visibility = View.INVISIBLE
                                } else {
                                    binding!!.contentLayout.visibility = View.VISIBLE
                                }
                            }
                            gridB.tvOpenChordHint6.text = "C - G - Am"
                            gridB.tvOpenChordHint6.setOnClickListener { showImageHint("occl6_2_1_c_g_am") }
                            gridB.tvOpenChordHint5.setVisibility(View.GONE)
                            gridB.tvOpenChordHint2.setVisibility(View.GONE)
                        }
                        currentId == "OCCL7_2_1" -> {
                            val gridB = binding!!.bodyBinding
                            gridB.tvOpenChordHint1.text = "D - A - Em"
                            gridB.tvOpenChordHint1.setOnClickListener { showImageHint("occl7_2_1_d_a_em") }
                            gridB.tvOpenChordHint3.text = "D - Am - G"
                            gridB.tvOpenChordHint3.setOnClickListener { showImageHint("occl7_2_1_d_am_g") }
                            gridB.tvOpenChordHint4.text = "D - C - G"
                            gridB.tvOpenChordHint4.setOnClickListener { showImageHint("occl7_2_1_d_c_g") }
                            gridB.tvOpenChordHint6.text = "D - E - A"
                            gridB.tvOpenChordHint6.setOnClickListener { showImageHint("occl7_2_1_d_e_a") }
                            gridB.tvOpenChordHint5.setVisibility(View.GONE)
                            gridB.tvOpenChordHint2.setVisibility(View.GONE)
                        }
                        currentId == "OCCL8_2_1" -> {
                            val gridB = binding!!.bodyBinding
                            gridB.tvOpenChordHint1.text = "Dm - Am - C - G"
                            gridB.tvOpenChordHint1.setOnClickListener { showImageHint("occl8_2_1_dm_am_c_g") }
                            gridB.tvOpenChordHint3.text = "Dm - C - Am - G"
                            gridB.tvOpenChordHint3.setOnClickListener(OwnerClickListener(this))
                            gridB.tvOpenChordHint4.text = "Dm - C - Em - G"
                            gridB.tvOpenChordHint4.setOnClickListener { showImageHint("occl8_2_1_dm_c_em_g") }
                            gridB.tvOpenChordHint6.text = "Dm - G - Em - Am"
                            gridB.tvOpenChordHint6.setOnClickListener(OcclusionPlaybackClickListener(this, 0))
                            gridB.tvOpenChordHint5.setVisibility(View.GONE)
                            gridB.tvOpenChordHint2.setVisibility(View.GONE)
                        }
                        currentId == "OCCL9_2_1" -> {
                            val gridB = binding!!.bodyBinding
                            gridB.tvOpenChordHint1.text = "Em - Am - D - G"
                            gridB.tvOpenChordHint1.setOnClickListener(OcclusionClickListener(this, 0))
                            gridB.tvOpenChordHint3.text = "Em - C - D - Am"
                            gridB.tvOpenChordHint3.setOnClickListener(SecondOcclusionClickListener(this, 0))
                            gridB.tvOpenChordHint4.text = "Em - D - Am - C"
                            gridB.tvOpenChordHint4.setOnClickListener(ThirdOcclusionClickListener(this, 0))
                            gridB.tvOpenChordHint6.text = "Em - G - C - D"
                            gridB.tvOpenChordHint6.setOnClickListener { showImageHint("occl9_2_1_em_g_c_d") }
                            gridB.tvOpenChordHint5.setVisibility(View.GONE)
                            gridB.tvOpenChordHint2.setVisibility(View.GONE)
                        }
                    }
                } else {
                    // Video pages observe the view model's video source and its audio; no other
                    // views are changed on this path, so the loading animation stays visible.
                    val isVideo = prescreenData.isVideo
                    if (isVideo) {
                        preScreenViewModel.video.observe(
                            getViewLifecycleOwner(),
                            LambdaObserver(VideoUrlHandler(this))
                        )
                        observeAudio()
                    } else {
                        // Fretboard mode stores the views in the shared FretboardState object.
                        // context and parentView must be set first, because the code right after
                        // reads them back from FretboardState.
                        if (barreIdsSecond.contains(prescreenData.id)) {
                            val b = binding!!
                            b.iconImage.setVisibility(View.GONE)
                            b.captionText.setVisibility(View.GONE)
                            b.overlayImage.setVisibility(View.GONE)
                            b.playerView.setVisibility(View.GONE)
                            b.headerBinding.root.setVisibility(View.GONE)
                            b.footerBinding.root.setVisibility(View.VISIBLE)
                            b.loadingAnimation.setVisibility(View.GONE)

                            val ctx = requireContext()
                            // Requires the parent fragment to be a PreScreensParentFragment whose
                            // binding is still set; its pager is handed to FretboardState.
                            val parent = parentFragment as PreScreensParentFragment
                            val parentData = parent
                            val chordId = getPreScreenData().id
                            FretboardState.context = ctx
                            FretboardState.parentView = b.footerBinding
                            FretboardState.pager = parentData.pager
                            FretboardState.chordName = chordId
                            // For Barre_4_1_1 and Barre_4_2_2, in any letter case, the first two
                            // toggles are hidden and the hint text is anchored below the third
                            // toggle. requestLayout applies the changed constraint.
                            if (FretboardState.chordName.equals("Barre_4_1_1", ignoreCase = true) ||
                                FretboardState.chordName.equals("Barre_4_2_2", ignoreCase = true)
                            ) {
                                FretboardState.parentView.flatButton.setVisibility(View.GONE)
                                FretboardState.parentView.sharpButton.setVisibility(View.GONE)
                                val layoutParams = FretboardState.parentView.chordNameView
                                    .layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.topToBottom = FretboardState.parentView.minorButton.id
                                FretboardState.parentView.chordNameView.requestLayout()
                            }

                            // All four toggles share the one click listener held by
                            // FretboardState.
                            val clickListener = FretboardState.clickListener
                            FretboardState.parentView.minorButton.setOnClickListener(clickListener)
                            FretboardState.parentView.minorWrapButton.setOnClickListener(clickListener)
                            FretboardState.parentView.flatButton.setOnClickListener(clickListener)
                            FretboardState.parentView.sharpButton.setOnClickListener(clickListener)
                            val gridViewD = FretboardState.parentView.gridPanel.usernamesGrid
                            gridViewD.adapter = FretNumberAdapter(FretboardState.context)
                            val gridViewB = FretboardState.parentView.gridPanel.usernameSuggestionGrid
                            gridViewB.adapter = FretListAdapter(
                                FretboardState.context, FretboardState.sharpNotes
                            )
                            // Posted, so the layout task runs on a later main-thread turn after
                            // this setup has returned.
                            FretboardState.parentView.gridPanel.usernamesGrid.post(FretboardLayoutTask())
                            FretboardState.parentView.gridPanel.transparentDivider.setOnTouchListener(
                                FretboardDragListener()
                            )
                            observeAudio()
                        } else {
                            val b = binding!!
                            b.playerView.setVisibility(View.GONE)
                            binding!!.headerBinding.root.setVisibility(View.GONE)
                            preScreenViewModel.image.observe(
                                getViewLifecycleOwner(),
                                LambdaObserver<String> { imageUrl ->
                                    b.overlayImage.setVisibility(View.VISIBLE)
                                    Glide.with(this).load(imageUrl).into(b.overlayImage)
                                    b.loadingAnimation.setVisibility(View.GONE)
                                }
                            )
                        }
                    }
                }
            }
        )

        binding!!.playImage.setOnClickListener { startAudio() }

        // The six header images get their handlers once here, whatever page mode is later chosen.
        val headerB = binding!!.headerBinding
        headerB.imageFour.setOnClickListener(OcclusionClickListener(this, 1))
        headerB.imageSix.setOnClickListener(SecondOcclusionClickListener(this, 1))
        headerB.imageOne.setOnClickListener(ThirdOcclusionClickListener(this, 1))
        headerB.imageThree.setOnClickListener { showVideoHint(4) }
        headerB.imageTwo.setOnClickListener { showVideoHint(5) }
        headerB.imageFive.setOnClickListener { showVideoHint(6) }
    }

    /**
     * Fades the hint overlay to transparent over 750 ms after a 500 ms delay, so it is gone 1.25 s
     * after the call. The end action runs only if the fade is not cancelled through introAnimator.
     */
    fun startHintFade() {
        introAnimator = binding!!.headerBinding.titleView.animate()
            .alpha(0.0f)
            .setDuration(750L)
            .setStartDelay(500L)
            .withEndAction { binding?.headerBinding?.titleView?.setVisibility(View.GONE) }
    }

    /** The page's hint dialog with this id: its video hint. */
    fun showHintDialog(hintId: Int) = showVideoHint(hintId)

    /** Plays or stops the page audio. */
    fun togglePlayback() = togglePlayback(this)

    /**
     * Single access point to the argument parcel; the first call triggers the lazy read.
     */
    fun getPreScreenData(): PreScreenData {
        return preScreenDataHolder
    }

    /**
     * Opens ImageHintFragment as a dialog on the child fragment manager, so it is tied to this
     * fragment; the image name travels under "imageHintName".
     */
    fun showImageHint(imageName: String) {
        val dialog = ImageHintFragment()
        val args = Bundle()
        args.putString("imageHintName", imageName)
        dialog.arguments = args
        dialog.show(this@PreScreenFragment.childFragmentManager, "")
    }

    /**
     * Used for OCCL4_2_1 and OCCL5_2_1; it fills all six hints with Am pairs and hides none of
     * them.
     */
    fun showAmChordPairs() {
        val gridB = binding!!.bodyBinding
        gridB.tvOpenChordHint1.text = "Am - C"
        gridB.tvOpenChordHint1.setOnClickListener { showImageHint("occl4_2_1_am_c") }
        gridB.tvOpenChordHint2.text = "Am - D"
        gridB.tvOpenChordHint2.setOnClickListener { showImageHint("occl4_2_1_am_d") }
        gridB.tvOpenChordHint3.text = "Am - Dm"
        gridB.tvOpenChordHint3.setOnClickListener { showImageHint("occl4_2_1_am_dm") }
        gridB.tvOpenChordHint4.text = "Am - E"
        gridB.tvOpenChordHint4.setOnClickListener { showImageHint("occl4_2_1_am_e") }
        gridB.tvOpenChordHint5.text = "Am - Em"
        gridB.tvOpenChordHint5.setOnClickListener { showImageHint("occl4_2_1_am_em") }
        gridB.tvOpenChordHint6.text = "Am - G"
        gridB.tvOpenChordHint6.setOnClickListener { showImageHint("occl4_2_1_am_g") }
    }

    /**
     * Each non-blank URL builds a new MediaPlayer, stores it in mediaPlayer and starts
     * asynchronous preparation, after which the prepared and completion listeners take over. A
     * blank URL leaves the current player and icon untouched, and a null value throws at the !!.
     */
    fun observeAudio() {
        val audioProvider = preScreenViewModel.audio
        audioProvider.observe(getViewLifecycleOwner(), LambdaObserver<String?> { value ->
            val audioUrl = value!!
            if (!audioUrl.isBlank()) {
                val player = MediaPlayer()
                val attrs = AudioAttributes.Builder()
                    .setUsage(1)
                    .setContentType(1)
                    .build()
                player.setAudioAttributes(attrs)
                player.setDataSource(audioUrl)
                player.setOnPreparedListener(AudioPreparedListener(this))
                player.setOnCompletionListener(AudioCompletionListener(this))
                mediaPlayer?.release()
                isAudioReady = false
                mediaPlayer = player
                // prepareAsync returns at once, so playback must wait for the prepared listener.
                // The icon and caption below become visible and clickable before the audio is
                // ready.
                player.prepareAsync()

                binding!!.iconImage.setVisibility(View.VISIBLE)
                binding!!.iconImage.setOnClickListener(OcclusionPlaybackClickListener(this, 1))
                binding!!.captionText.setVisibility(View.VISIBLE)
                binding!!.captionText.setOnClickListener { togglePlayback(this) }
            }
        })
    }

    /**
     * Pauses lesson audio without rewinding, then opens VideoHintFragment as a child dialog with
     * the id under "hintId".
     */
    fun showVideoHint(hintId: Int) {
        mediaPlayer?.pause()

        val fragment = VideoHintFragment()
        val args = Bundle()
        args.putInt("hintId", hintId)
        fragment.arguments = args
        fragment.show(this@PreScreenFragment.childFragmentManager, "")
    }

    /**
     * Posts the stop event to the activity-wide view model, releases the ExoPlayer for good, only
     * pauses the MediaPlayer and cancels the hint fade. A later onResume can therefore restart the
     * audio but not the released video player.
     */
    fun stopPlayback() {
        hintViewModel.otherFlagEvent.setValue(true)
        exoPlayer?.release()
        exoPlayer = null
        mediaPlayer?.pause()
        introAnimator?.cancel()
    }

    /**
     * Asks for the page audio: it starts now when it is ready, and otherwise once it is prepared.
     */
    fun startAudio() {
        wantsPlayback = true
        if (isAudioReady && mediaPlayer?.isPlaying == false) {
            togglePlayback(this)
        }
    }

    /**
     * Silences both players, or restores their volume when they are silent.
     */
    fun toggleMute() {
        isMuted = !isMuted
        val volume = if (isMuted) 0.0f else 1.0f
        mediaPlayer?.setVolume(volume, volume)
        exoPlayer?.volume = volume
    }

    /**
     * Opens the page video full screen once its URL is known.
     */
    fun showFullscreenVideo() {
        val videoUrl = preScreenViewModel.video.value ?: return
        val intent = Intent(requireContext(), FullscreenVideoActivity::class.java)
        intent.putExtra("FullScreenVideo", Uri.parse(videoUrl))
        startActivity(intent)
    }

    companion object {
        /**
         * Does nothing until a MediaPlayer exists, and does not start one that is not yet prepared.
         * Tapping while playing pauses and seeks to 0, so
         * the next start replays from the beginning. Each direction also swaps the icon and
         * reports the new playing state through setConnected.
         */
        @JvmStatic
        fun togglePlayback(fragment: PreScreenFragment) {
            val player = fragment.mediaPlayer ?: return
            if (player.isPlaying) {
                player.pause()
                player.seekTo(0)
                fragment.prescreenParentVm.setConnected(false)
                fragment.binding!!.iconImage.setImageResource(2131231301)
            } else {
                if (!fragment.isAudioReady) return
                fragment.prescreenParentVm.setConnected(true)
                player.start()
                fragment.binding!!.iconImage.setImageResource(2131231307)
            }
        }
    }
}

/** Looks up a child view the layout must contain, failing the way generated view bindings do when it is absent. */
private fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
