/*
 * Turns one ResultScreenData into display state for the lesson result screen. That state covers
 * LiveData fields seeded from the result, score strings and weekly goals read from app
 * preferences. Construction sends an analytics event and an Adjust event. When MyApp.syncPaused is
 * true, construction also starts an IO coroutine that posts the lesson result, with a built lesson
 * path and optional session log, then fetches session feedback and posts its message into
 * achievementImage. Property initializers and the init block run top to bottom, so fields that
 * init or later initializers read are declared above them.
 */
package app.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.llm_feedback.GameLessonResult
import com.lorsaria.amped.llm_feedback.LessonIdentifier
import com.lorsaria.amped.navigation.data.ResultScreenData
import app.campaign.UserApi
import app.gamedata.sync.contentHost
import lessons.LessonSource as LessonOrigin
import app.network.RetrofitProvider
import app.progress.ProgressController
import app.recording.FileController
import app.telemetry.Analytics
import app.telemetry.AnalyticsEvent2 as AnalyticsEvent
import app.url.resolve
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class ResultViewModel(
    private val resultData: ResultScreenData,
    private val progressController: ProgressController,
) : ViewModel() {

    /**
     * Starts empty and is only filled by the background feedback request, which uses postValue
     * because it runs off the main thread.
     */
    @JvmField
    val achievementImage:MutableLiveData<String> = MutableLiveData()
    @JvmField
    val placeholderText:MutableLiveData<String> = MutableLiveData()
    @JvmField
    val backgroundImageUrl: MutableLiveData<String> = MutableLiveData(resultData.backgroundImageUrl)
    @JvmField
    val points = MutableLiveData(resultData.xp.toInt())

    @JvmField
    val bonusPoints = MutableLiveData(resultData.stars)

    @JvmField
    val artistName: MutableLiveData<String> = MutableLiveData(resultData.lessonActivityData.song.artist)
    @JvmField
    val songTitle: MutableLiveData<String> = MutableLiveData(resultData.lessonActivityData.song.title)
    @JvmField
    val lessonTitle: String = resultData.lessonActivityData.lessonData.title
    /**
     * Declared above accuracyText, which reads it during initialization; toInt truncates, so 87.9
     * becomes 87.
     */
    @JvmField
    val accuracy: Int = resultData.xpPercentage.toInt() // Accuracy as an integer
    @JvmField
    val accuracyText: MutableLiveData<String> = MutableLiveData("$accuracy%") // For display
    @JvmField
    val scoreText: MutableLiveData<String>
    @JvmField
    val completionText: MutableLiveData<String>
    @JvmField
    val streak: MutableLiveData<Int> = MutableLiveData(resultData.noteStreak)

    @JvmField
    val isFirstTime: MutableLiveData<Boolean> = MutableLiveData(resultData.isPracticeMode)

    /**
     * Lesson number plus one, so lesson 0 gives 1 and a missing lesson number gives 0.
     */
    @JvmField
    val selectedSkinIndex: MutableLiveData<Int> = MutableLiveData(resultData.lessonActivityData.lessonNumber?.let { it+1 } ?: 0)
    @JvmField
    val userName: MutableLiveData<String> = MutableLiveData(MyApp.AppAccessor.instance.syncDataStore.getSession().user.username)
    @JvmField
    val showChordAnalysis: MutableLiveData<Boolean> =
        MutableLiveData(resultData.lessonActivityData.isVeldeVia)
    val showAds = MyApp.adsEnabled
    /**
     * Lazy, so the Retrofit client and UserApi are built only when the feedback request first
     * runs; declared above init so the coroutine started there can read it.
     */
    private val feedbackService: Lazy<UserApi> = lazy {
        val retrofit = RetrofitProvider()
        val apiRetrofit = retrofit.apiRetrofit
        apiRetrofit.create(UserApi::class.java)
    }

    // Weekly goal settings from SharedPreferences
    val lessonsPerDayGoal: Int
    val sessionsPerWeekGoal: Int

    /**
     * Takes the first lesson achievement whose id is among the newly acquired skills; a null
     * achievement list or no match passes a null imageUrl to resolve.
     */
    suspend fun fetchFeedbackImage(): String {
        val achievement =
            resultData.lessonActivityData.lessonData.achievements?.find {
                resultData.newlyAcquiredSkills.contains(it.id)
            }
        return contentHost().resolve(achievement?.imageUrl)
    }

    init {
        val gold = resultData.chordAccuracy
        // Set here rather than at declaration because both strings go through getScoreText; a
        // chord accuracy of -1 shows as "--%".
        scoreText = MutableLiveData("${getScoreText(gold)}%")
        val silver = resultData.noteAccuracy
        completionText  = MutableLiveData("${getScoreText(silver)}%")

        // Load weekly goals from SharedPreferences
        val corePrefs = MyApp.AppAccessor.instance.coreComponent.appPrefs
        // The defaults 7 and 3 apply when no value is stored under these keys.
        lessonsPerDayGoal = corePrefs.getInt("streak_lessons_per_day", 7)
        sessionsPerWeekGoal = corePrefs.getInt("streak_sessions_per_week", 3)

        Analytics.send(AnalyticsEvent.SONG_RESULT)

        val adjustPersistentEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
        Adjust.trackEvent(adjustPersistentEvent)
        // The feedback request is only made while sync is paused.
        if (MyApp.syncPaused) {
            viewModelScope.launch {
                try {
                withContext(Dispatchers.IO) {
                    val lessonFeedback = GameLessonResult(
                        userId = MyApp.AppAccessor.instance.syncDataStore.getUserId(),
                        lessonIdentifier = LessonIdentifier(
                            id = resultData.lessonActivityData.lessonData.id,
                            path = buildLessonPath(
                                levelNumber = resultData.lessonActivityData.levelNumber?.toString(),
                                songTitle = resultData.lessonActivityData.song.title,
                                lessonTitle = resultData.lessonActivityData.lessonData.title,
                                origin = resultData.lessonActivityData.origin,
                                courseTitle = resultData.lessonActivityData.courseTitle,
                                chapterTitle = resultData.lessonActivityData.chapterTitle,
                                levelTitle = resultData.lessonActivityData.levelTitle
                            )
                            ),
                        gameLessonScores = FileController.recentSessionJson?.let {
                            // The anonymous TypeToken subclass keeps the generic Map type for
                            // Gson; sessionLog stays null when there is no recent session JSON.
                            Gson().fromJson<Map<String, Any>>(it, object : TypeToken<Map<String, Any>>() {}.type)
                        },
                        numberOfStars = resultData.stars,
                        goals = resultData.lessonActivityData.lessonData.goals ?: emptyList(),
                        tips = resultData.lessonActivityData.lessonData.tips ?: emptyList()
                    )
                    // A null response body ends the request without posting anything.
                    val second = feedbackService.value.postGameLessonResult(lessonFeedback)
                    second.body()?.let { data ->
                        if (data.sessionFeedbackAvailable == true){
                            // Reached only when sessionFeedbackAvailable is exactly true; null
                            // counts as unavailable.
                            val feed = feedbackService.value.getSessionFeedback()
                            feed.body()
                                ?.let { feedB ->
                                    achievementImage.postValue(feedB.message)
                                }
                        }
                    }
                }
                } catch (e: IOException) {
                    // Feedback is optional; nothing is posted when the server cannot be reached.
                }
            }
        }
    }

    // Builds the "origin / ... / lesson title" path that identifies the lesson, without line breaks
    private fun buildLessonPath(
        levelNumber: String?,
        songTitle: String,
        lessonTitle: String,
        origin: LessonOrigin,
        courseTitle: String?,
        chapterTitle: String?,
        levelTitle: String?
    ): String {
        // Every path starts with the origin's string form followed by a separator.
        var path = "$origin / "
        // Ordinals 0 and 2 add course and chapter titles. The chapter is skipped when it equals
        // the course, so course "Basics" with chapter "Basics" adds only "Basics / ". Ordinal 1
        // adds the song title, and any other ordinal adds nothing here.
        when (origin.ordinal) {
            0, 2 -> {
                if (!courseTitle.isNullOrEmpty()) {
                    path += "$courseTitle / "
                }
                if (!chapterTitle.isNullOrEmpty() && chapterTitle != courseTitle) {
                    path += "$chapterTitle / "
                }
            }
            1 -> path += "$songTitle / "
        }
        // LEARN_PLIST further appends level number, colon, level title and song title, so level 3,
        // title "Intro", song "S" add "3: Intro / S / ".
        if (origin == LessonOrigin.LEARN_PLIST) {
            if (!levelNumber.isNullOrEmpty()) {
                path += "$levelNumber: "
            }
            if (!levelTitle.isNullOrEmpty()) {
                path += "$levelTitle / "
            }
            path += "$songTitle / "
        }
        // Only "\n" characters are removed, and from the whole joined path, not just the lesson
        // title.
        return (path + lessonTitle).replace("\n", "")
    }

    /**
     * -1 is shown as "--"; any other value is truncated, so 92.7 gives "92".
     */
    private fun getScoreText(stars: Float) = if (stars == -1f) "--" else stars.toInt().toString()
}
