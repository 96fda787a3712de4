/*
 * Turns a lesson's scoring counters into a lesson-event request and sends it when postLessonEvent
 * is called. The result handler then saves the response and recounts the stars of the famous song
 * that holds this lesson. The public counters, score and threshold LiveData are set from outside.
 * postLessonEvent only reads the counters, so they must be final before it is called. Free users
 * outside practice go through an authorized lesson use-case call before the result update.
 * resetThresholdScore animates the threshold display back to zero.
 */
package viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lesson.models.LessonEventRequest
import com.google.gson.Gson
import app.lesson.models.LessonEventResponse
import app.auth.AuthInteractor
import app.audio.ui.UploadViewModel
import com.lorsaria.amped.core.AppSettings
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.Achievement
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.networking.provider.NoConnectivityException
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Requirement
import flows.deferredFlow
import app.flow.HttpErrorFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.elvavel.LessonParams
import app.repository.LessonRepository
import lessonstate.LessonStatus
import app.livedata.SingleEventLiveData
import logging.Logger
import app.network.InternetStatus
import app.result3.ResultRepository
import app.repository.UserSessionRepository
import progress.ProgressController
import storage.loadFamousSongs
import storage.saveFamousSongs
import usecase.LessonRequest
import java.util.Locale
import kotlin.math.max

class ScoreViewModel(
    private val lessonRepository: LessonRepository,
    private val resultRepository: ResultRepository,
    private val authInteractor: AuthInteractor,
    val lessonData: LessonData,
    private val isPractice: Boolean
) : UploadViewModel() {

    /**
     * Shared by the skill check in postLessonEvent and the star recount in onLessonEventResult.
     */
    private val starCalculator = ProgressController()

    // Observers
    val scoreData = MutableLiveData<Int>(0)
    val thresholdData = MutableLiveData<Int>(0)

    /** The shown score and threshold under the names the score jobs use for them. */
    val scoreLiveData: MutableLiveData<Int> get() = scoreData
    val thresholdLiveData: MutableLiveData<Int> get() = thresholdData

    /** The threshold score of a pass (the first star's requirement, 10 points a hit). */
    val lessonMode = MutableStateFlow(0f)
    val threshold: Float get() = lessonMode.value

    /** How many events were scored, hits and misses. */
    val scoreUpdates = MutableLiveData<Int>()

    /**
     * First access also starts the requirement lazy below. The value is 0 when there is no
     * calibration option or its requirements list is empty.
     */
    val requiredNotePercentage: Int by lazy { requirement?.requiredNotePercentage ?: 0 }
    val requirement: Requirement? by lazy { lessonData.calibrationOption?.requirements?.firstOrNull() }

    /**
     * Starts at false, and resetThresholdScore sets false again.
     */
    val isLoading: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>().apply {
        this.setValue(false)
    }
    val resultData = MediatorLiveData<Int>()

    // Data
    private val acquiredSkills: MutableSet<String> = LinkedHashSet()
    val pendingEvents = ArrayList<Any>()
    /**
     * Falls back to 1 when lessonData has no speeds list. It divides the note and chord
     * accuracies, because each note counts once per speed.
     */
    private val speedCount: Int = lessonData.speeds?.size ?: 1
    private val networkStatus: UserSessionRepository = MyApp.instance.syncDataStore

    // Coroutines
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val appSettings by lazy { AppSettings() }
    var audioJob: Job? = null
    /**
     * Holds the running threshold countdown so a new reset can cancel it first.
     */
    var thresholdJob: Job? = null

    var currentScore = 0f
    var scoreAccumulator = 0f
    var thresholdScore = 0
    var streakCount = 0
    var perfectCount = 0
    var goodCount = 0
    var chordScore = 0
    var noteScore = 0
    var hitCount = 0
    var missCount = 0
    var currentStars = 0
    var maxStars = 0
    var noteCount = 0
    var chordCount = 0

    var songs: List<VeldeVia>? = null
    /**
     * Null means the maximum is unknown, and postLessonEvent then reports a scorePercentage of -1.
     */
    var maxPossibleScore: Float? = null
    /**
     * Holds the lowercased achievement id and epoch seconds. postLessonEvent always sets the
     * second value, so the !! in the requests holds for values set there.
     */
    var lastAcquiredSkill: Pair<String, Long?>? = null

    /**
     * Songs load on viewModelScope. If a response arrives before loading ends, onLessonEventResult
     * skips the star refresh.
     */
    init {
        viewModelScope.launch {
            songs = loadFamousSongs()
        }
    }

    /**
     * An Error result posts errorData only when it is neither silent nor a
     * NoConnectivityException. All other failures are only logged, and non-Error failures are
     * dropped. On Success the response is saved under params.eventId before the stars are
     * refreshed.
     */
    private suspend fun onLessonEventResult(params: LessonParams, result: InternetStatus) {
        if (result !is InternetStatus.Connected) {
            if (result is InternetStatus.LogoutError) {
                val silent = !isReportable(result)
                val error = result.cause
                if (!silent && error !is NoConnectivityException) {
                    Logger.e("Error no internet")
                    errors.postValue(Pair(true, error))
                } else {
                    Logger.e("Error in Result update $error")
                }
            }
            return
        }
        Logger.d("lesson event response: " + result.type)
        networkStatus.updateAppDataFromLessonEvent(params.lessonId, result.type as LessonEventResponse)

        // Refresh the stars of the song that contains this lesson
        val songList = songs ?: return
        // Picks the first song listing this lesson id. If none matches, the list is still saved
        // unchanged.
        val song = songList.firstOrNull { veldeVia -> veldeVia.lessons.any { it.id == lessonData.id } }
        if (song != null) {
            song.currentStars = starCalculator.currentStars(song)
        }
        withContext(Dispatchers.IO) {
            saveFamousSongs(songList)
        }
    }

    /**
     * An integer product divided by a float. Example: requiredNotePercentage 80 and noteCount 25
     * give 2000 / 100f = 20f. A count of zero returns 0f.
     */
    fun calculateRequiredScore(requirement: Requirement, type: AdjustmentKind): Float {
        return when (type) {
            AdjustmentKind.NOTE -> if (noteCount == 0) 0f else (requirement.requiredNotePercentage * noteCount) / 100f
            AdjustmentKind.CHORD -> if (chordCount == 0) 0f else (requirement.requiredChordPercentage * chordCount) / 100f
            else -> 0f
        }
    }

    fun postLessonEvent(params: LessonParams) {
        // Skills are awarded only at two or more stars, or on audio lessons. Only the first
        // achievement with an image that is not yet acquired is taken, so one call awards at most
        // one skill.
        if (currentStars >= 2 || this.lessonData.isAudio) {
            val achievementIterator: Iterator<Achievement> =
                this.lessonData.achievements.orEmpty().iterator()
            while (achievementIterator.hasNext()) {
                val achievement = achievementIterator.next()
                if (achievement.imageUrl != null && !starCalculator.isAchievementUnlocked(achievement.id)) {
                    Logger.d("add to acquired skills " + achievement.id)
                    acquiredSkills.add(achievement.id)
                    this.lastAcquiredSkill = Pair(
                        first = achievement.id.lowercase(Locale.ROOT),
                        second = System.currentTimeMillis() / 1000
                    )
                    break
                }
            }
        }

        val status = params.eventStatus
        val origin = params.origin
        // The lesson's progress entry carries the event status, e.g. {lessonId: "completed"}.
        val progress = status.value
        val request: LessonEventRequest
        // Audio lessons always report 3 stars and carry no score or accuracy fields.
        if (lessonData.isAudio) {
            request = LessonEventRequest(
                numberOfStars = linkedMapOf(lessonData.starRef to 3),
                progress = linkedMapOf(lessonData.id to progress),
                skills = lastAcquiredSkill?.let { linkedMapOf(it.first to it.second!!) },
                songsPlayed = null,
                eventStatus = status.value,
                lessonType = "audio",
                origin = origin.value,
            )
        } else {
            val abortReason = params.practiceModeReason
            // Full statistics are sent only for a run that was neither aborted nor exited.
            // Otherwise the else branch sends only progress, mode, status and reason.
            if (abortReason == null && status != LessonStatus.EXITED) {
                // Example: chordScore 30, chordCount 10 and speedCount 3 give 3000 / 30 = 100. The
                // value is null when there are no chords, and toInt later truncates any fraction.
                val chordAccuracy = if (chordCount == 0) null else chordScore * 100f / (chordCount * speedCount)
                val noteAccuracy = if (noteCount == 0) null else noteScore * 100f / (noteCount * speedCount)
                val maxScore = maxPossibleScore
                // -1 marks an unknown maximum score
                val scorePercentage = if (maxScore != null) {
                    // A maximum of zero or less yields 0 instead of dividing by it. Example:
                    // currentScore 450 with maxScore 600 gives 75.
                    if (maxScore <= 0f) 0f else currentScore * 100f / maxScore
                } else {
                    -1f
                }
                request = LessonEventRequest(
                    introFinished = if (isPractice) true else null,
                    chordsPercentage = chordAccuracy?.toInt(),
                    notesPercentage = noteAccuracy?.toInt(),
                    numberOfStars = linkedMapOf(lessonData.starRef to currentStars),
                    xp = currentScore.toInt(),
                    totalPercentage = scorePercentage.toInt(),
                    progress = linkedMapOf(lessonData.id to progress),
                    skills = lastAcquiredSkill?.let { linkedMapOf(it.first to it.second!!) },
                    songsPlayed = null,
                    eventStatus = status.value,
                    lessonType = "game",
                    origin = origin.value,
                    practiceModeReason = abortReason?.name,
                )
            } else {
                request = LessonEventRequest(
                    progress = linkedMapOf(lessonData.id to progress),
                    songsPlayed = null,
                    eventStatus = status.value,
                    lessonType = "game",
                    origin = origin.value,
                    practiceModeReason = abortReason?.name
                )
            }
        }

        Logger.d("lessonEventRequest: " + Gson().toJson(request))
        // The request is built on the calling thread and only the network work runs on the IO
        // scope. Each call launches on its own, so repeated calls send repeated events.
        coroutineScope.launch {
            // For free users outside practice, the result update is chained through thenFlatMap
            // after an authorized lesson use-case call. The values this flow emits are handed to
            // onLessonEventResult.
            if (!isPractice && networkStatus.isFreeUser()) {
                deferredFlow {
                    HttpErrorFlows.handleHttpFlow(authInteractor) {
                            HttpErrorFlows.httpFlow {
                                lessonRepository.lessonUseCase.execute(LessonRequest(lessonData.id))
                            }
                        }.flatMapConcat {
                        resultRepository.updateLessonEventResult(lessonData.id, request, appSettings.isDebugMode())
                    }
                }.collect { onLessonEventResult(params, it as InternetStatus) }
            } else {
                deferredFlow {
                    resultRepository.updateLessonEventResult(lessonData.id, request, appSettings.isDebugMode())
                }.collect { onLessonEventResult(params, it as InternetStatus) }
            }
        }
    }

    /**
     * Cancels any earlier countdown before starting a new one, so two loops never post at once.
     */
    fun resetThresholdScore() {
        isLoading.setValue(false)
        thresholdScore = 0
        thresholdJob?.cancel()
        thresholdJob = viewModelScope.launch {
            withContext(Dispatchers.Default) {
                var currentScore = thresholdData.value!!
                // The step grows with the start value, so the countdown takes about 100 ticks of 5
                // ms. Example: 250 uses a step of 3 and reaches 0 after 84 posts; 50 uses a step
                // of 1 and takes 50.
                val delayDivisor = currentScore / 100 + 1
                while (currentScore > 0) {
                    currentScore = max(currentScore - delayDivisor, 0)
                    // postValue is used because this loop runs on Dispatchers.Default, off the
                    // main thread.
                    thresholdData.postValue(currentScore)
                    delay(5)
                }
            }
        }
    }
}
