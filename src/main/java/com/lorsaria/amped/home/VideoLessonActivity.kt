/*
 * Plays one lesson video and reports how much of it was watched. The lesson comes from the
 * "lesson_data" intent extra and is handed to the activity-scoped VideoLessonViewModel in
 * onCreate, and a VideoFragment streaming its DASH manifest is then added. The VideoCallbacks
 * methods store a next or closed result and finish. onDestroy merges the watched ranges gathered
 * in the view model into a watched fraction and posts a completion event through the view model.
 */
package com.lorsaria.amped.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import app.audio.ui.BaseActivity
import app.campaign.UserApi
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import app.domain.user.UserRepository
import app.ui.binding.ConstraintBinding
import app.lesson.models.LessonEventRequest
import app.elvavel.LessonParams
import app.elvavel.Session
import lessons.EventStatus
import logging.Logger
import app.network.RetrofitProvider
import app.result3.ResultRepository
import com.lorsaria.amped.videofragment.VideoCallbacks
import com.lorsaria.amped.videofragment.VideoFragment
import app.video2.VideoViewModel
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.VideoUrls
import com.lorsaria.amped.navigation.result.VideoLessonClosedResult
import com.lorsaria.amped.navigation.result.VideoLessonNextResult
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.LessonResult
import java.text.DecimalFormat
import kotlinx.coroutines.launch

class VideoLessonActivity : BaseActivity(), VideoCallbacks {

    private val lessonActivityData: LessonActivityData by lazy {
        // Throws if the extra is missing or is not a LessonActivityData; the first read happens in
        // onCreate through lessonData.
        intent.getParcelableExtra<Parcelable>("lesson_data") as LessonActivityData
    }
    private val lessonData: LessonData by lazy { lessonActivityData.lessonData }
    private val videoBaseUrl: String = MyApp.blobBaseUrl
    /**
     * It is built on first use, inside the fragment lambda in onCreate. The manifest URL is
     * blobBaseUrl + videoUrl + ".mpd", so a videoUrl of "intro" gives blobBaseUrl + "intro.mpd".
     */
    private val videoUrls: VideoFragment by lazy {
        Logger.log(
            "VideoLessonActivity ${lessonData.title}: ${videoBaseUrl}${lessonData.videoUrl}.mpd"
        )
        VideoFragment.newInstance(VideoUrls("${videoBaseUrl}${lessonData.videoUrl}.mpd"), canSkipVideo = true)
    }
    /**
     * Assembles a ResultRepository from a UserRepository over the API Retrofit instance and the
     * connectivity monitor, plus authInteractor, only on first read.
     */
    val videoProgressViewModel: ResultRepository by lazy {
        val userRetrofit = RetrofitProvider(this).apiRetrofit.create(UserApi::class.java)
        val userRepository = UserRepository(connectivityMonitor, userRetrofit)
        ResultRepository(userRepository, audioRepository)
    }
    private val lessonViewModel by lazy {
        // Uses ViewModelProvider with this activity as owner, so the same VideoViewModel
        // instance is returned for the activity and kept across configuration changes.
        ViewModelProvider(
            this,
            VideoLessonViewModelFactory(VideoLessonViewModelInitializer(this))
        )[VideoViewModel::class.java]
    }

    override fun onVideoEnded() {
        Logger.debug("onFinished Video lesson")
        Logger.log("Video lesson finished")
        // The cast throws if placeholderResult holds null or another type; onSkip sends the same
        // next result.
        putResult(VideoLessonNextResult(lessonViewModel.placeholderResult.value as LessonResult))
        finish()
    }

    override fun onClose() {
        Logger.debug("onClick close video lesson")
        Logger.log("Close pressed")
        putResult(VideoLessonClosedResult(lessonViewModel.placeholderResult.value as LessonResult))
        finish()
    }

    /**
     * Always reports zero, whatever the id.
     */
    override fun getStartPosition(id: String): Long {
        return 0L
    }

    override fun onSkip() {
        Logger.debug("onClick skip video lesson")
        Logger.log("Skip pressed")
        putResult(VideoLessonNextResult(lessonViewModel.placeholderResult.value as LessonResult))
        finish()
    }

    override fun onCreate(savedInstanceState:  Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be set before the fragment is added, and onDestroy reads lesson.id and
        // lesson.starRef back from the view model.
        lessonViewModel.lessonData = lessonData
        val binding = ConstraintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The lambda supplies the lazy VideoFragment, so the fragment and its URL log are created
        // only if the lambda runs.
        FragmentNavigator.addFragmentIfAbsent(supportFragmentManager, DialogType.LOADING_VIDEO) { videoUrls }
    }

    override fun onDestroy() {
        if (isChangingConfigurations) {
            super.onDestroy()
            return
        }
        // Runs on every exit, whether onFinished, onSkip or onClose ended the activity, and always
        // reports EventStatus.COMPLETED.
        val origin = lessonActivityData.origin
        val songId = lessonActivityData.song.title
        val participant = LessonParams(
            lessonActivityData.lessonData.id,
            lessonActivityData.lessonData.starRef,
            EventStatus.COMPLETED,
            origin,
            songId = lessonActivityData.song.songId,
            songTitle = lessonActivityData.song.title
        )
        var totalVideoDuration: Float? = null
        val videoVisiblePixelMap = mapOf(lessonViewModel.lessonData.starRef to 3)
        val videoGid = mapOf(lessonViewModel.lessonData.id to songId)
        val device = origin.value

        // Merge overlapping watched ranges so replayed parts count once
        val mergedRanges = run {
            if (lessonViewModel.pendingEvents.isEmpty()) return@run emptyList<VideoViewModel.LongPair>()
            // For example, ranges [0,10], [5,15] and [20,30] merge into [0,15] and [20,30], which
            // is an effective 25 against a raw total of 30. With a single event the loop is
            // skipped and that event is the only range.
            val sorted = lessonViewModel.pendingEvents.sortedBy { it.start }

            val result = mutableListOf<VideoViewModel.LongPair>()
            var currentStart = sorted[0].start
            var currentEnd = sorted[0].end

            for (i in 1 until sorted.size) {
                val nextStart = sorted[i].start
                val nextEnd = sorted[i].end
                if (nextStart <= currentEnd) {
                    // Overlapping or contiguous → merge
                    currentEnd = maxOf(currentEnd, nextEnd)
                } else {
                    // Gap → push the current merged range
                    result.add(VideoViewModel.LongPair(currentStart, currentEnd))
                    currentStart = nextStart
                    currentEnd = nextEnd
                }
            }
            result.add(VideoViewModel.LongPair(currentStart, currentEnd))
            result
        }
        val totalEffectiveDuration = mergedRanges.sumOf { it.end - it.start }
        var totalDurationWatched = 0L
        // This raw sum counts replayed parts again and is only logged.
        lessonViewModel.pendingEvents.forEachIndexed{ i, p ->
            Logger.log("$i: $p")
            totalDurationWatched += p.end - p.start
        }
        Logger.log("totalVideoDuration=${ lessonViewModel.progress}, totalDurationWatched=$totalDurationWatched, watchedEffectiveVideo=$totalEffectiveDuration")
        val progress = lessonViewModel.progress
        if (progress != null ) {
            val total = progress.toFloat()
            // The fraction effective/progress is rounded to at most two decimals, and commas
            // become dots so comma-decimal locales still parse. For example, 25 over 40 is 0.625,
            // which formats as "0.62" under DecimalFormat's default half-even rounding.
            val str = DecimalFormat("#.##").format(totalEffectiveDuration / total).replace(",", ".")
            try {
                totalVideoDuration = str.toFloat()
            }catch (e: NumberFormatException) {
                val error = IllegalStateException(
                    "NumberFormatException: $totalEffectiveDuration/$total=$str"
                )
                Logger.error("setHandleCrashToCrashlytics: $error")
            }
        }
        // This is also true when progress is null; the event is still sent, with a null
        // totalVideoDuration.
        if (totalVideoDuration == null) {
            val error = IllegalStateException(
                "videoLesson has videoTotalDurationMs=null"
            )
            Logger.error("setHandleCrashToCrashlytics: $error")
        }
        // The session timestamp is in whole seconds since the epoch, and gid maps the lesson id to
        // the song's name.
        val postParams = LessonEventRequest(
            introFinished=null,
            chordsPercentage =null,
            notesPercentage=null,
            numberOfStars=videoVisiblePixelMap,
            xp = null,
            totalPercentage =null,
            songsPlayed = videoGid,
            skills=null,
            videoProgress=totalVideoDuration,
            origin = device,
            eventStatus = "Completed",
            lessonType="video",
            outputDeviceType = null,
            practiceModeReason = null,
            session =  Session(System.currentTimeMillis() / 1000, lessonViewModel.lessonData.id)
        )
        // The post is launched without waiting, so super.onDestroy runs right after it starts.
        lessonViewModel.scope.launch {
            lessonViewModel.postLessonEvent(postParams, participant)
        }
        super.onDestroy()
    }


}
