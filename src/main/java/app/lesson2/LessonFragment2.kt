/*
 * Shows a lesson preview screen. onCreateView builds the view binding by hand, and onViewCreated
 * then connects the chord renderer to that binding and fills in the song and tuning labels. Once
 * the root container has been laid out, the renderer's events are laid out off the main thread.
 * When audio is ready, the progress bar is replaced by a slider and the events for position zero
 * are drawn. The binding exists only between onCreateView and onDestroyView, and onDestroyView
 * empties the renderer's views and resets the timeline's displayed flags.
 */
package app.lesson2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.audio.ui.BaseFragment
import app.controls.ControlsCallback
import app.lesson.chord.ChordBindings
import app.lesson.chord.ChordEventRenderer
import app.lesson.chord.NotationRenderer
import app.playback.PlaybackCallback
import app.record.RecordInfoClickListener
import app.record.RecordScreenClickListener
import app.ui.binding.PlayerControlsBinding3
import app.viewmodel.InitializerFactory
import com.google.android.material.slider.Slider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.R
import com.lorsaria.amped.gamemodels.datamodel.LessonGameData
import com.lorsaria.amped.navigation.data.LessonActivityData
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import viewmodels.AudioViewModel
import viewmodels.LessonPlaybackViewModel
import viewmodels.LoadingViewModel

class LessonFragment2 : BaseFragment() {
    /**
     * Read on first access. The "lesson_activity_data" argument must be present, or the !!
     * assertion throws.
     */
    val lessonActivityData: LessonActivityData by lazy {
        requireArguments().getParcelable("lesson_activity_data")!!
    }


    /**
     * Scoped to the activity, so every fragment of the same activity gets the same instance.
     */
    private val summaryViewModel: AudioViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AudioViewModel::class.java)
    }
    val gameViewModel: LoadingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LoadingViewModel::class.java)
    }

    /** The lesson's loading view model under the name the reload action uses for it. */
    val mainViewModel: LoadingViewModel get() = gameViewModel

    val tabViewModel: LessonPlaybackViewModel by lazy {
        val activity = requireActivity()
        // Uses the provided factory when one is set, otherwise the activity's default factory
        val factoryProducer = ViewModelFactory.instance
        val provider = if (factoryProducer == null) {
            ViewModelProvider(activity)
        } else {
            // The store and creation extras still come from the activity, so the model stays
            // activity-scoped. Only the way it is created changes.
            ViewModelProvider(
                activity.viewModelStore,
                InitializerFactory(factoryProducer),
                activity.defaultViewModelCreationExtras
            )
        }
        provider.get(LessonPlaybackViewModel::class.java)
    }
    /**
     * Non-null only from onCreateView until onDestroyView, and every binding!! below depends on
     * that window.
     */
    var binding: PlayerControlsBinding3? = null

    /**
     * Scoped to this fragment's own store, so it outlives a recreated view. That is why
     * onDestroyView must strip the views it holds.
     */
    internal val gameController: ChordEventRenderer by lazy {
        val gameFactoryView = InitializerFactory(LessonViewModelFactory(this))
        ViewModelProvider(this.viewModelStore,gameFactoryView).get(ChordEventRenderer::class.java)

    }

    /**
     * Position passed to updateVisibleEvents. It is reset to 0 each time audio readiness is
     * delivered.
     */
    var sliderProgress: Float = 0f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewController = gameController
        // The view manager must be set before gameData and before launchGameViewSetup, because
        // layoutEvents and onDestroyView reach through it.
        viewController.gameViewManager = NotationRenderer(
            binding!!,
            requireContext(),
            lessonActivityData.isBasicSkillsPackage,
            ChordBindings.SCREEN
        )
        gameController.gameData = gameViewModel.gameData.value ?: run {
            // Without game data the activity is restarted
            val handleToCrash = IllegalStateException(
                "gameData null in ViewTabFragment onViewCreated, activity restarting"
            )
            Logger.e("setHandleCrashToCrashlytics: $handleToCrash")
            FirebaseCrashlytics.getInstance().recordException(handleToCrash)
            // Returning here leaves the view without click listeners, labels or event layout.
            gameViewModel.restartActivity.value = true
            return
        }


        val binding = binding!!
        view.setOnTouchListener(SliderTouchListener(Ref.FloatRef(), this))

        binding.imageThree.setOnClickListener(RecordScreenClickListener(3, this))
        binding.textSeven.setOnClickListener(RecordInfoClickListener(3,this))
        // For artist "A" and title "B", the label reads "A - B".
        binding.textEight.text = lessonActivityData.song.artist + " - " + lessonActivityData.song.title





        // The list must hold at least six entries, or indexing throws IndexOutOfBoundsException.
        // Only entry 0 is lower-cased, and Locale.ROOT keeps that independent of the device
        // language.
        val tempoList = summaryViewModel.tuningNotes(gameController.gameData!!.tuning)
        binding.textFive.text = tempoList[0].lowercase(Locale.ROOT)
        binding.textTwo.text = tempoList[1]
        binding.textSix.text = tempoList[2]
        binding.textThree.text = tempoList[3]
        binding.titleText.text = tempoList[4]
        binding.textFour.text = tempoList[5]



        // The game views need the parent's size, so setup waits for its layout
        val gameViewParent = binding.rootContainer
        // If layout is already complete, no further layout-change callback would arrive, so setup
        // runs at once.
        if (gameViewParent.isLaidOut && !gameViewParent.isLayoutRequested) {

            launchGameViewSetup()

        } else{

            gameViewParent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes setup run only once, even if later layout
                    // passes occur.
                    v.removeOnLayoutChangeListener(this)

                    launchGameViewSetup()

                }
            })
        }

    }

    private fun launchGameViewSetup() {
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                // Runs on the Default dispatcher. The observer below is registered only after this
                // returns, so events are laid out before any drawing.
                gameController.layoutEvents(null)
                Logger.d(
                    "inflateViews end")
            }


            // LiveData delivers a value that is already set as soon as the owner is active. So
            // this runs whether audio became ready before or after the layout finished.
            summaryViewModel.audioReady.observe(viewLifecycleOwner) {
                // The duration is the latency offset plus the renderer's lazyDimension value. For
                // example, 0.5 and 120 give 120.5.
                tabViewModel.durationSeconds = summaryViewModel.latencyOffset() +
                    gameController.gameViewManager.lazyDimension.value.toFloat()


                val  whichBinding = binding!!
                whichBinding.progressBar.visibility = View.GONE
                val slider = whichBinding.slider

                // The slider uses a fixed 0 to 10000 scale regardless of the duration.
                slider.setValueTo(10000f)
                slider.addOnChangeListener(SliderChangeListener(this@LessonFragment2))
                slider.visibility = View.VISIBLE
                slider.setValue(0f)


                // These observers are attached only once audio is ready, so volume and controls
                // changes have no effect here before that.
                tabViewModel.volume.observe(viewLifecycleOwner, PlaybackCallback(this@LessonFragment2, 6))

                tabViewModel.controlsVisibility.observe(viewLifecycleOwner, ControlsCallback(this@LessonFragment2, 7))


                sliderProgress = 0f

                // Draws the events visible at position 0 into the root container, passing an empty
                // lambda as the last argument.
                gameController.updateVisibleEvents(
                    sliderProgress,
                    binding!!.rootContainer,
                    {},
                )

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.player_controls, container, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        val missingId = run {
            val titleText = ViewBindings.findChildViewById<TextView>(view, 2131361810) ?: return@run 2131361810
            val titleFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131361811) ?: return@run 2131361811
            val titleDivider = ViewBindings.findChildViewById<View>(view, 2131361814) ?: return@run 2131361814
            val imageOne = ViewBindings.findChildViewById<ImageView>(view, 2131361884) ?: return@run 2131361884
            val imageTwo = ViewBindings.findChildViewById<ImageView>(view, 2131361917) ?: return@run 2131361917
            val textTwo = ViewBindings.findChildViewById<TextView>(view, 2131361918) ?: return@run 2131361918
            val frameTwo = ViewBindings.findChildViewById<FrameLayout>(view, 2131361919) ?: return@run 2131361919
            val dividerTwo = ViewBindings.findChildViewById<View>(view, 2131361922) ?: return@run 2131361922
            val imageThree = ViewBindings.findChildViewById<ImageView>(view, 2131361928) ?: return@run 2131361928
            val imageFour = ViewBindings.findChildViewById<ImageView>(view, 2131362101) ?: return@run 2131362101
            val textThree = ViewBindings.findChildViewById<TextView>(view, 2131362102) ?: return@run 2131362102
            val frameThree = ViewBindings.findChildViewById<FrameLayout>(view, 2131362103) ?: return@run 2131362103
            val dividerThree = ViewBindings.findChildViewById<View>(view, 2131362106) ?: return@run 2131362106
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362111) ?: return@run 2131362111
            val textFour = ViewBindings.findChildViewById<TextView>(view, 2131362158) ?: return@run 2131362158
            val frameFour = ViewBindings.findChildViewById<FrameLayout>(view, 2131362159) ?: return@run 2131362159
            val dividerFour = ViewBindings.findChildViewById<View>(view, 2131362162) ?: return@run 2131362162
            val imageFive = ViewBindings.findChildViewById<ImageView>(view, 2131362166) ?: return@run 2131362166
            val textFive = ViewBindings.findChildViewById<TextView>(view, 2131362168) ?: return@run 2131362168
            val frameFive = ViewBindings.findChildViewById<FrameLayout>(view, 2131362169) ?: return@run 2131362169
            val dividerFive = ViewBindings.findChildViewById<View>(view, 2131362170) ?: return@run 2131362170
            val imageSix = ViewBindings.findChildViewById<ImageView>(view, 2131362171) ?: return@run 2131362171
            val imageSeven = ViewBindings.findChildViewById<ImageView>(view, 2131362292) ?: return@run 2131362292
            val textSix = ViewBindings.findChildViewById<TextView>(view, 2131362293) ?: return@run 2131362293
            val frameSix = ViewBindings.findChildViewById<FrameLayout>(view, 2131362294) ?: return@run 2131362294
            val dividerSix = ViewBindings.findChildViewById<View>(view, 2131362297) ?: return@run 2131362297
            // The root itself is the container. A root of another type throws ClassCastException.
            val rootContainer = view as ConstraintLayout
            val textSeven = ViewBindings.findChildViewById<TextView>(view, 2131362629) ?: return@run 2131362629
            val slider = ViewBindings.findChildViewById<Slider>(view, 2131362829) ?: return@run 2131362829
            val textEight = ViewBindings.findChildViewById<TextView>(view, 2131362842) ?: return@run 2131362842
            // This child must exist, but it is not passed into the binding.
            if (ViewBindings.findChildViewById<TextView>(view, 2131363092) == null) return@run 2131363092
            binding = PlayerControlsBinding3(
                rootContainer, titleText, titleFrame, titleDivider,
                imageOne, imageTwo, textTwo, frameTwo, dividerTwo,
                imageThree, imageFour, textThree, frameThree, dividerThree,
                progressBar, textFour, frameFour, dividerFour, imageFive,
                textFive, frameFive, dividerFive, imageSix, imageSeven,
                textSix, frameSix, dividerSix, rootContainer,
                textSeven, slider, textEight
            )
            // Leaves onCreateView directly, so the run block yields a value only when a lookup
            // fails.
            return rootContainer
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val viewModel = gameController
        // The renderer lives longer than the view, so its child views and eventViews list are
        // cleared to drop the destroyed hierarchy.
        viewModel.gameViewManager.layout.removeAllViews()
        viewModel.gameViewManager.eventViews.clear()
        // Resetting the flags lets a recreated view display every timeline event again.
        viewModel.gameData?.timeline?.forEach {
            it.hasBeenDisplayed = false
        }
        // Later binding!! calls would throw until onCreateView runs again.
        binding = null
        // The playback model is activity-scoped, so this jump to 0 is still there when the view is
        // next created.
        tabViewModel.recordJump(0)
    }

}
