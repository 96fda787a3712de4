/*
 * The lesson's game view, shown by LessonActivity once every start condition holds (the LESSON
 * fragment). It shares the activity's AudioViewModel, whose lessonState drives the game, and the
 * activity's lesson data and headphone tracker; its layout binds the activity's playback, looping
 * and score view models. The binding exists only between onCreateView and
 * onDestroyView. The practice mixer is its settings sheet, and a performance recording keeps its
 * VideoRecorder here while it runs. Pausing sets the lesson state to PAUSED unless the lesson is
 * already paused or looping.
 */
package app.lesson2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.lesson.chord.ChordEventRenderer
import app.media.HeadsetStateTracker
import app.ui.binding.ScreenBinding
import com.lorsaria.amped.R
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.gameview.LessonPlaybackDependencyProvider
import factories.ViewModelFactory
import com.lorsaria.amped.navigation.data.LessonActivityData
import lesson.flow.VideoRecorder
import logging.Logger
import viewmodels.AudioViewModel
import viewmodels.AudioViewModel.LessonState
import viewmodels.LessonPlaybackViewModel
import viewmodels.LoopingLessonViewModel
import viewmodels.ScoreViewModel

class LessonFragment : Fragment() {

    val gameViewModel: AudioViewModel by activityViewModels()

    /**
     * The lesson the hosting LessonActivity was started with.
     */
    val lessonActivityData: LessonActivityData
        get() = (requireActivity() as LessonActivity).lessonData

    val headphoneMonitor: HeadsetStateTracker = checkNotNull(HeadsetStateTracker.instance)

    var binding: ScreenBinding? = null

    /**
     * The settings the game view model is built with: the lesson's own (speeds, loops).
     */
    val lazyConfig = lazy { lessonActivityData.lessonData }

    /**
     * The practice view model: the game view's model, in this fragment's own store.
     */
    @get:JvmName("practiceViewModel")
    val practiceViewModel: ChordEventRenderer by lazy {
        ViewModelProvider(viewModelStore, ViewModelFactory(AdapterFactorySupplier(this)))[ChordEventRenderer::class.java]
    }

    fun getPracticeViewModel(): ChordEventRenderer = practiceViewModel

    /**
     * The practice settings (speed, loop range, volumes), shared with the mixer.
     */
    @get:JvmName("lessonSettingsViewModel")
    val lessonSettingsViewModel: LessonPlaybackViewModel
        get() = ViewModelProvider(requireActivity())[LessonPlaybackViewModel::class.java]

    fun getLessonSettingsViewModel(): LessonPlaybackViewModel = lessonSettingsViewModel

    /**
     * Where the current pass starts in the backing track, in seconds.
     */
    var startTrackTime: Float = 0f

    /**
     * The practice mixer, opened from the lesson's settings button.
     */
    val settingsSheet: MixerFragment by lazy { MixerFragment() }

    /**
     * Set while a performance is being recorded.
     */
    var videoRecorder: VideoRecorder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ScreenBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lesson, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout binds the activity's playback, looping and score models.
        val activity = requireActivity() as LessonActivity
        binding.setFooterModel(ViewModelProvider(activity)[LessonPlaybackViewModel::class.java])
        binding.setHeaderModel(ViewModelProvider(activity)[LoopingLessonViewModel::class.java])
        binding.setListModel(
            ViewModelProvider(activity, ViewModelFactory(LessonPlaybackDependencyProvider(activity)))[ScoreViewModel::class.java]
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("LessonFragment started: ${lessonActivityData.lessonData.id}")
        gameViewModel.lessonState.value = LessonState.START
    }

    fun pauseLesson(fromClick: Boolean) {
        Logger.log("pauseLesson fromClick=$fromClick")
        if (gameViewModel.lessonState.value !in listOf(LessonState.PAUSED, LessonState.LOOPING)) {
            gameViewModel.lessonState.value = LessonState.PAUSED
        }
    }

    fun hideSettings() {
        settingsSheet.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
