/*
 * The lesson's game view, shown by LessonActivity once every start condition holds (the LESSON
 * fragment). It shares the activity's AudioViewModel, whose lessonState drives the game, and the
 * activity's lesson data and headphone tracker; its layout binds the activity's playback, looping
 * and score view models. The binding exists only between onCreateView and onDestroyView.
 *
 * The game runs in passes, one per speed of the lesson. START places the stars on the progress bar
 * and plays the countdown, whose end starts the engine from the beginning and asks for PLAY. While
 * the game is STARTED, each frame moves the notes along the track to the engine's output time; the
 * engine's feedback scores the notes (AudioFeedbackHandler) and lights the stars as their
 * requirements are hit. When the backing track ends, BackingTrackEndedObserver asks for another
 * pass (REPEAT) or ends the lesson (SCORE): the score goes to the backend and the activity returns
 * a LessonFinishedResult, from which the caller opens the result screen.
 *
 * The recording sheet (ShareVideoSheet) is its settings sheet, and a performance recording keeps
 * its VideoRecorder here while it runs. Pausing sets the lesson state to PAUSED unless the lesson
 * is already paused or looping, and pauses the audio; a tap on the game pauses it and opens the
 * settings menu (MixerFragment), whose choices reach the lesson through the shared playback
 * settings (LessonPlaybackViewModel): play on (RESUME), speed, volumes, quit and record.
 */
package app.lesson2

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.ui.BaseActivity
import app.elvavel.LessonParams
import app.home.compose.StateComputation
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import app.lesson.chord.ChordBindings
import app.lesson.chord.ChordEventRenderer
import app.lesson.chord.NotationRenderer
import app.media.HeadphoneMonitor
import app.media.HeadsetStateTracker
import app.settings.ClickActionListener
import app.ui.binding.ScreenBinding
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.gameview.LessonPlaybackDependencyProvider
import com.lorsaria.amped.gameview.ui.viewmodels.StarAchievement
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.LessonResultData
import com.lorsaria.amped.navigation.data.LessonScoreData
import com.lorsaria.amped.navigation.result.LessonFinishedResult
import factories.ViewModelFactory
import forum.ui.MultiActionLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lesson.flow.VideoRecorder
import lessons.EventStatus
import logging.Logger
import rhythm.notes.TechniqueNote
import viewmodels.AdjustmentKind
import viewmodels.AudioViewModel
import viewmodels.AudioViewModel.LessonState
import viewmodels.BackingTrackVolumeSetter
import viewmodels.GuitarVolumeSetter
import viewmodels.LessonPlaybackViewModel
import viewmodels.LessonStartFromBeginning
import viewmodels.LessonStartTracker
import viewmodels.LoopingLessonViewModel
import viewmodels.ScoreViewModel
import widgets.RecordingCallback

class LessonFragment : Fragment(), Choreographer.FrameCallback {

    val gameViewModel: AudioViewModel by activityViewModels()

    /**
     * The lesson the hosting LessonActivity was started with.
     */
    val lessonActivityData: LessonActivityData
        get() = (requireActivity() as LessonActivity).lessonData

    /**
     * While active, the engine's feedback is not scored.
     */
    val headphoneMonitor = HeadphoneMonitor(checkNotNull(HeadsetStateTracker.instance))

    fun setHeadphoneMonitor(active: Boolean) {
        headphoneMonitor.active = active
    }

    var binding: ScreenBinding? = null

    /** Turns the lesson's own back press off while the activity's back stack holds a screen. */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * The settings the game view model is built with: the lesson's own (speeds, score table).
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

    /** The note board: the practice view model, which builds the notes' views. */
    val boardView: ChordEventRenderer get() = practiceViewModel

    /**
     * The practice settings (speed, loop range, volumes), shared with the mixer.
     */
    @get:JvmName("lessonSettingsViewModel")
    val lessonSettingsViewModel: LessonPlaybackViewModel
        get() = ViewModelProvider(requireActivity())[LessonPlaybackViewModel::class.java]

    fun getLessonSettingsViewModel(): LessonPlaybackViewModel = lessonSettingsViewModel

    /** The lesson's scoring, kept by the activity. */
    val scoreViewModel: ScoreViewModel
        get() = (requireActivity() as LessonActivity).let {
            ViewModelProvider(it, ViewModelFactory(LessonPlaybackDependencyProvider(it)))[ScoreViewModel::class.java]
        }

    /**
     * Where the current pass starts in the lesson, or where it was paused, in milliseconds.
     */
    var startTrackTime: Float = 0f

    /**
     * Notes before this time (ms) are not scored in the running pass: the pass was resumed there.
     */
    var trackOffset: Float = 0f

    var resumed = false

    val choreographer: Choreographer = Choreographer.getInstance()

    /** The engine's onsets missed in this lesson while no speed image was pending. */
    var onsetMissedCount = 0

    /** Set while the speed image of a restarted pass is shown; the misses are not counted then. */
    var speedImgPending = false

    /** Whether the speed image is shown for the next pass. */
    var showSpeedImg = false

    var star1Tracker: StarTracker? = null
    var star2Tracker: StarTracker? = null
    var star3Tracker: StarTracker? = null

    /** The hits of the current pass, which the stars count. */
    private var notesHit = 0
    private var chordsHit = 0

    /** Coroutines of the section texts, cancelled with the view. */
    val sectionJobs = ArrayList<Job>()

    /** Plays the voice-over lines. */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /**
     * The recording sheet, where a performance recording is started and its video shared.
     */
    val settingsSheet: ShareVideoSheet by lazy { ShareVideoSheet() }

    /**
     * Set while a performance is being recorded.
     */
    var videoRecorder: VideoRecorder? = null

    /** The recorder under the name the recording setup assigns it by. */
    var resetLessonSettings: VideoRecorder?
        get() = videoRecorder
        set(value) {
            videoRecorder = value
        }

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
        binding.setListModel(scoreViewModel)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("LessonFragment started: ${lessonActivityData.lessonData.id}")
        // A back press ends the lesson, except while a screen is on the activity's back stack (the
        // tab preview): that back press closes the screen.
        val backPress = BackPressCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPress)
        val backStack = parentFragmentManager
        backStackListener = FragmentManager.OnBackStackChangedListener { backPress.isEnabled = backStack.backStackEntryCount == 0 }
            .also { backStack.addOnBackStackChangedListener(it) }
        val gameData = checkNotNull(gameViewModel.gameData.value) { "LessonFragment without game data" }
        val binding = binding!!
        practiceViewModel.gameViewManager =
            NotationRenderer(binding, requireContext(), lessonActivityData.isBasicSkillsPackage, ChordBindings.PLAYER)
        practiceViewModel.gameData = gameData
        practiceViewModel.waveFormProgressListener.lengthSeconds =
            (gameViewModel.audioEngine.queryFloat(AudioCommand.GetBackingTrackLengthMs) ?: 0f) / 1000f
        scoreViewModel.noteCount = gameData.noteCount
        scoreViewModel.chordCount = gameData.chordCount
        scoreViewModel.maxPossibleScore =
            (gameViewModel.audioEngine.queryFloat(AudioCommand.GetGamedataTotalXp) ?: 0f) * gameViewModel.loopCount
        // The notes' views are built once the track has its size.
        binding.gameViewParent.addOnLayoutChangeListener(LayoutChangeListener(this))
        // A tap on the game pauses it (ClickActionListener kind 2).
        binding.root.setOnClickListener(ClickActionListener(2, this))

        val owner = viewLifecycleOwner
        gameViewModel.lessonState.observe(owner, FunctionObserver(PlayStateObserver(this)))
        gameViewModel.lessonState.observe(owner) { state ->
            if (state == LessonState.REPEAT) restartLesson(false)
        }
        gameViewModel.index.observe(owner, FunctionObserver(AudioFeedbackHandler(this)))
        val missedStringHandler = MissedStringEventHandler(this)
        // The engine names the missed string by its index.
        gameViewModel.missed.observe(owner) { (index, string) -> missedStringHandler(Pair(index, string.toInt())) }
        gameViewModel.playAudioEvent.observe(owner, FunctionObserver(AudioEventIndexHandler(this)))
        gameViewModel.backingTrackEndLiveData.observe(owner, FunctionObserver(BackingTrackEndedObserver(this)))
        gameViewModel.finishedLiveData.observe(owner) { finished ->
            if (finished) gameViewModel.lessonState.value = LessonState.SCORE
        }
        gameViewModel.randomVo.observe(owner) { url ->
            owner.lifecycleScope.launch { PlayAudioCoroutine(this@LessonFragment, url)() }
        }
        scoreViewModel.isLoading.observe(owner, FunctionObserver(ThresholdListener(binding)))
        // The recording sheet's start choice sets up the performance recording.
        settingsSheet.isStartClicked.observe(owner, FunctionObserver(RecordingStateHandler(this)))
        // The settings menu's choices, through the playback settings it shares with the lesson:
        // play on (isPlaybackActive), quit the lesson (dismissEvent, MultiActionLambda kind 3), the
        // speed, the guitar and backing track volumes (0 to 100), and, in debug builds, record
        // (isStarted, which the competition popup's Record posts too): the recording sheet, or, while
        // a performance is recorded, its stop.
        val settings = lessonSettingsViewModel
        settings.isPlaybackActive.observe(owner) { play -> if (play) resumeLesson() }
        settings.dismissEvent.observe(owner, FunctionObserver(MultiActionLambda(this, 3)))
        settings.speed.observe(owner) { speed -> gameViewModel.setSpeed(speed) }
        settings.sectionIndex.observe(owner) { volume ->
            gameViewModel.audioEngine.setVolume(volume / 100f, false)
            owner.lifecycleScope.launch { GuitarVolumeSetter(volume / 100f).invoke() }
        }
        settings.selectedSection.observe(owner) { volume ->
            gameViewModel.setVolume(volume / 100f)
            owner.lifecycleScope.launch { BackingTrackVolumeSetter(volume / 100f).invoke() }
        }
        settings.isStarted.observe(owner) { record ->
            if (record) {
                FragmentNavigator.removeFragment(childFragmentManager, DialogType.SETTINGS_MENU)
                // While a performance is recorded, record stops it (StateComputation kind 8), and the
                // sheet then offers its clip.
                if (videoRecorder?.recording != null) StateComputation(this, 8).invoke() else showRecordingSheet()
            }
        }
        owner.lifecycleScope.launch { observeAudioEngineResults() }
        // The backend learns that the lesson started.
        lifecycleScope.launch {
            LessonStartTracker((requireActivity() as LessonActivity).userService, lessonActivityData.lessonData.id, gameViewModel).invoke()
        }
        gameViewModel.lessonState.value = LessonState.START
    }

    /** The engine's output position in the lesson, in milliseconds. */
    fun getOutputTimeMs(): Float = gameViewModel.audioEngine.getOutputTimeMs()

    /** Whether the lesson replays a recorded run (review results) rather than scoring a live one. */
    fun hasAudioResults(): Boolean = (requireActivity() as LessonActivity).hasReviewData

    /**
     * Fills the score view model's three star requirements (notes and chords to hit, one per
     * entry of the lesson's score table), sets the threshold (the first star) and the progress
     * bar's range, then plays the countdown.
     */
    fun setupStarLayout() {
        val score = scoreViewModel
        val requirements = lessonActivityData.lessonData.calibrationOption?.requirements.orEmpty()
        score.pendingEvents.clear()
        requirements.forEach {
            score.pendingEvents.add(
                StarAchievement(score.calculateRequiredScore(it, AdjustmentKind.NOTE), score.calculateRequiredScore(it, AdjustmentKind.CHORD))
            )
        }
        (score.pendingEvents.firstOrNull() as StarAchievement?)?.let {
            score.lessonMode.value = 10f * (it.numberOfNotes + it.numberOfChords)
        }
        binding!!.extraProgress.max = 10 * (score.noteCount + score.chordCount)
        startCountdown()
    }

    /** The stars are placed once the progress bar has its size. */
    fun setupStarTrackers() {
        val binding = binding!!
        binding.extraProgress.addOnLayoutChangeListener(StarLayoutChangeListener(this, binding))
        binding.extraProgress.requestLayout()
    }

    /** Puts each star over the progress bar at the share of the pass its requirement takes. */
    fun placeStars(x: Float, y: Float, width: Int) {
        val binding = binding!!
        val total = (scoreViewModel.noteCount + scoreViewModel.chordCount).coerceAtLeast(1)
        listOf(binding.star1, binding.star2, binding.star3).zip(scoreViewModel.pendingEvents).forEach { (star, event) ->
            val achievement = event as StarAchievement
            star.x = x + width * ((achievement.numberOfNotes + achievement.numberOfChords) / total)
            star.y = y
        }
    }

    private fun startCountdown() {
        val countdown = binding!!.counterAnimationView
        countdown.visibility = View.VISIBLE
        countdown.removeAllAnimatorListeners()
        countdown.addAnimatorListener(CountdownAnimatorListener(this))
        countdown.progress = 0f
        countdown.playAnimation()
    }

    /** The countdown is over: the pass starts from the beginning. */
    fun resetCountdown() {
        notesHit = 0
        chordsHit = 0
        LessonStartFromBeginning(gameViewModel, lessonSettingsViewModel.volume.value ?: 1f).invoke()
        gameViewModel.lessonState.postValue(LessonState.PLAY)
    }

    override fun doFrame(frameTimeNanos: Long) {
        val binding = binding ?: return
        val state = gameViewModel.lessonState.value
        if (state == LessonState.PLAY || state == LessonState.RESUME) {
            gameViewModel.lessonState.value = LessonState.STARTED
        } else if (state != LessonState.STARTED) {
            return
        }
        practiceViewModel.updateVisibleEvents(getOutputTimeMs(), binding.gameViewParent) {}
        choreographer.postFrameCallback(this)
    }

    /** Keeps the result of a scored note and lights the stars its hits reach. */
    fun recordNoteHit(note: TechniqueNote, hit: Boolean) {
        note.hasPassedTarget = true
        if (!hit) return
        if (note is com.lorsaria.amped.gamemodels.datamodel.Chord) chordsHit++ else notesHit++
        listOfNotNull(star1Tracker, star2Tracker, star3Tracker).forEach { tracker ->
            if (tracker.update(notesHit, chordsHit)) scoreViewModel.currentStars++
        }
    }

    /** Colours the note's view by its result: green for a hit, red for a miss. */
    fun updateNoteStyle(note: TechniqueNote, hit: Boolean) {
        note.eventView?.setBackgroundColor(if (hit) Color.rgb(46, 160, 67) else Color.rgb(200, 40, 40))
    }

    /** Shows the note's result on it (its view fully drawn) when the engine has judged it. */
    fun showSpeedImage(note: TechniqueNote, isEnabled: Boolean) {
        note.eventView?.alpha = if (isEnabled) 1f else 0.5f
    }

    /** Shows the pass's title in the section text, which slides out after two seconds. */
    private fun showSectionText(text: String) {
        val textView = binding?.footerLabel ?: return
        textView.text = text
        textView.translationX = 0f
        textView.visibility = View.VISIBLE
        textView.postDelayed(DelayedJobRunnable(this, Ref.ObjectRef<Job?>(), textView), 2000L)
    }

    /** The pass the lesson is on (the playback settings' sectionIndex is the mixer's guitar volume). */
    var passIndex = 0

    fun setSectionIndex(index: Int) {
        passIndex = index
    }

    fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    fun isPracticeRangeSet(): Boolean = practiceViewModel.practiceRange.value != null

    /** Plays the practice range again. */
    fun btnBackingTrackRestart() {
        val (start, _) = practiceViewModel.practiceRange.value ?: return
        gameViewModel.audioEngine.sendCommand(AudioCommand.SeekOutputAudio((start * 1000).toDouble(), "seekOutputAudio"))
        gameViewModel.audioEngine.play(AudioCommand.PlayOutputAudio)
    }

    /** The deep link this app session came in by, if any. */
    val sessionInfo get() = com.lorsaria.amped.core.MyApp.sessionInfo

    /** The controller that draws the lesson's events. */
    fun getGameController(): ChordEventRenderer = practiceViewModel

    /** Stops the game: no more frames, and the audio pauses. */
    fun stopGame() {
        choreographer.removeFrameCallback(this)
        gameViewModel.audioEngine.pause()
    }

    /** Cancels the jobs the game's sections started. */
    fun clearGame() {
        sectionJobs.forEach { it.cancel() }
        sectionJobs.clear()
    }

    /** Ends the lesson by running onFinished. */
    fun finishLesson(onFinished: () -> Unit) {
        onFinished()
    }

    /** True while the pass has not reached the first star's score. */
    fun isThresholdNotReached(): Boolean = scoreViewModel.thresholdScore < scoreViewModel.threshold

    /** Starts the next pass: the notes go back on the track and the countdown plays again. */
    fun resetLessonSettings() {
        startTrackTime = 0f
        trackOffset = 0f
    }

    /**
     * A restart (finished false) plays the next pass; the end of the last pass (true) sends the
     * score and returns the lesson's result to the caller.
     */
    fun restartLesson(finished: Boolean) {
        choreographer.removeFrameCallback(this)
        if (!finished) {
            // The section index moves on to the new pass.
            ValueAnimator.ofInt(passIndex, gameViewModel.repeatCount).apply {
                addUpdateListener(PageIndexAnimListener(this@LessonFragment))
                duration = 300L
            }.start()
            showSectionText("${gameViewModel.repeatCount + 1}/${gameViewModel.loopCount}")
            viewLifecycleOwner.lifecycleScope.launch {
                practiceViewModel.resetPlayback()
                resetLessonSettings()
                startCountdown()
            }
            return
        }
        gameViewModel.audioEngine.pause()
        val data = lessonActivityData
        val score = scoreViewModel
        score.postLessonEvent(
            LessonParams(
                lessonId = data.lessonData.id,
                starRef = data.lessonData.starRef,
                eventStatus = EventStatus.COMPLETED,
                origin = data.origin,
                songId = data.song.songId,
                songTitle = data.song.title,
            )
        )
        val passes = gameViewModel.loopCount
        fun accuracy(hits: Int, count: Int) = if (count == 0) 0f else hits * 100f / (count * passes)
        val maxScore = score.maxPossibleScore ?: 0f
        val scoreData = LessonScoreData(
            stars = score.currentStars,
            xp = score.currentScore,
            xpPercentage = if (maxScore <= 0f) 0f else score.currentScore * 100f / maxScore,
            chordAccuracy = accuracy(score.chordScore, score.chordCount),
            noteAccuracy = accuracy(score.noteScore, score.noteCount),
            noteStreak = score.hitCount,
            isPracticeMode = data.isPracticeMode,
            newlyAcquiredSkills = LinkedHashSet(listOfNotNull(score.lastAcquiredSkill?.first)),
        )
        if (data.isIntroLesson) practiceViewModel.introCompleted(scoreData.xpPercentage.toInt().toString())
        val activity = requireActivity() as BaseActivity
        activity.putResult(LessonFinishedResult(LessonResultData(data, scoreData)))
        activity.finish()
    }

    /** Starts the lesson again once the recording is set up. */
    fun finishSetup() {
        settingsSheet.onDismissCallback = {}
        settingsSheet.dismiss()
        restartLesson(false)
    }

    /** Runs callback, stopping the recording first unless keepRecording. */
    fun runWithRecordingCallback(callback: RecordingCallback, keepRecording: Boolean) {
        if (!keepRecording) videoRecorder?.recording?.stop()
        callback.run()
    }

    /**
     * Pauses the lesson and opens the recording sheet, where the recorded video can be shared. The
     * sheet closed without a recording started (its start runs finishSetup) brings the settings menu
     * back over the paused lesson.
     */
    fun showRecordingSheet() {
        pauseLesson(false)
        settingsSheet.onDismissCallback = { pauseLesson(true) }
        if (!settingsSheet.isAdded) settingsSheet.show(childFragmentManager, "shareVideo")
    }

    /**
     * Pauses the lesson where its output is (startTrackTime; notes up to there are still scored),
     * and its audio; a pause from a tap on the game opens the settings menu, the practice mixer.
     */
    fun pauseLesson(fromClick: Boolean) {
        Logger.log("pauseLesson fromClick=$fromClick")
        if (gameViewModel.lessonState.value !in listOf(LessonState.PAUSED, LessonState.LOOPING)) {
            gameViewModel.lessonState.value = LessonState.PAUSED
            startTrackTime = getOutputTimeMs()
            gameViewModel.audioEngine.pause()
        }
        if (fromClick) FragmentNavigator.createFragmentIfMissing(childFragmentManager, DialogType.SETTINGS_MENU, NewStateSupplier)
    }

    /**
     * Plays a paused lesson on from where it stopped: the settings menu closes, the output plays
     * again and the game goes on (RESUME), scoring the notes from startTrackTime.
     */
    fun resumeLesson() {
        if (gameViewModel.lessonState.value != LessonState.PAUSED) return
        FragmentNavigator.removeFragment(childFragmentManager, DialogType.SETTINGS_MENU)
        gameViewModel.audioEngine.play(AudioCommand.PlayOutputAudio)
        gameViewModel.lessonState.value = LessonState.RESUME
    }

    fun hideSettings() {
        settingsSheet.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        choreographer.removeFrameCallback(this)
        sectionJobs.forEach { it.cancel() }
        sectionJobs.clear()
        mediaPlayer?.release()
        mediaPlayer = null
        binding = null
    }

    companion object {
        /** Logs the recording sheet's and the video's state, then stops the recording and runs callback. */
        fun logDebugInfoAndRecord(fragment: LessonFragment, callback: RecordingCallback) {
            Logger.getInstance().log("stop recording " + fragment.settingsSheet.isActive + " " + fragment.videoRecorder?.videoLiveUri?.value)
            fragment.runWithRecordingCallback(callback, false)
        }

        /** Prepares the voice-over line at url in the fragment's media player. */
        suspend fun prepareMediaPlayer(fragment: LessonFragment, url: String) {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, PrepareMediaPlayerContinuation(fragment, url, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
