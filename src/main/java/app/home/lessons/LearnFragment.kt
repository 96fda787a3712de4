/*
 * Shows one chapter's lesson path and turns the view model's one-shot events into dialogs,
 * activity launches, audio playback and image sharing. onCreate must run first: it reads the
 * chapter from arguments or saved state into chapterUI. onCreateView then creates the binding that
 * onViewCreated and its observers dereference, and onDestroyView clears it. onResume totals the
 * chapter's progress from ProgressController and pushes the totals into the course header when the
 * summed best streak has changed. Results returning from lesson, video and audio screens arrive
 * through shouldConsumeResult, which records stars and either shows a result or calls
 * advanceToNextLesson to click the following lesson or scroll.
 */
package app.home.lessons

import app.telemetry.AnalyticsEvent2
import app.telemetry.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.audio.ui.BaseActivity
import app.audio.ui.BaseFragment
import app.settings.account.FragmentClickListener
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.home.guides.RecommendedGuidesActivity
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.LessonResultData
import com.lorsaria.amped.navigation.data.LessonReviewData
import com.lorsaria.amped.navigation.data.ResultScreenData
import com.lorsaria.amped.navigation.data.VideoData
import com.lorsaria.amped.navigation.data.VideoUrls
import com.lorsaria.amped.navigation.result.AudioLessonNextResult
import com.lorsaria.amped.navigation.result.LessonFinishedResult
import com.lorsaria.amped.navigation.result.LessonNextResult
import com.lorsaria.amped.navigation.result.LessonReplayResult
import com.lorsaria.amped.navigation.result.LessonReviewResult
import com.lorsaria.amped.navigation.result.Result
import com.lorsaria.amped.navigation.result.VideoLessonClosedResult
import com.lorsaria.amped.navigation.result.VideoLessonNextResult
import com.lorsaria.amped.plist_models.models.ChapterUI
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import app.imageloading.SupportUtils
import app.ui.binding.DiplomaShareBinding as FragmentLearnBinding
import app.campaign.ui.SettingsDialogFragment
import app.selector.CourseItem
import app.selector.LessonItem
import kotlinx.coroutines.launch
import app.navigation.ChapterNavigator
import permissions.PermissionCallbacks
import popups.PopupActions
import progress.ProgressController
import app.subscription2.SubscriptionFragment
import tracking.ResultTracker
import premium.PremiumChecker
import logging.Logger
import app.results.ResultScreenIntents
import app.home.ui2.CourseFragment
import viewmodel.ViewModelFactory

/**
 * State shared by all callbacks: chapterUI is set once in onCreate and saved under "course_key",
 * and binding is valid only between onCreateView and onDestroyView.
 */
class LearnFragment : BaseFragment() {
    /**
     * Assigned in onCreate from arguments or saved state; when neither holds a chapter, the
     * activity is finished and this stays unassigned.
     */
    internal lateinit var chapterUI: ChapterUI
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in observers relies on
     * those observers being bound to viewLifecycleOwner.
     */
    internal var binding: FragmentLearnBinding? = null
    /**
     * Built anew for each achievement with an image that an audio result unlocks.
     */
    private var skillPickPopup: SettingsDialogFragment? = null
    /**
     * Scoped to this fragment's own viewModelStore, so the same instance survives configuration
     * changes; created on first access through ViewModelFactory wrapping LevelsViewModelCreator
     * for this fragment.
     */
    val viewModel: LearnViewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelFactory(LevelsViewModelFactory(this)))[LearnViewModel::class.java]
    }
    /**
     * Lazy because requireContext only works once the fragment is attached; first read happens
     * when a lesson result arrives.
     */
    private val preferences: AppPreferences by lazy { AppPreferences(requireContext()) }

    /**
     * Created on first use with the fragment's context.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext()).build()
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
        // Premium state is reread on every resume so that a purchase made on another screen
        // applies when returning here.
        viewModel.isLoaded = viewModel.settings.isActive()
        viewModel.refreshLockState()
        // Without a loaded chapter there is nothing to total, so the header keeps its current
        // values.
        val chapter = viewModel.chapter ?: return

        val levels = chapter.levels
        val progressController = ProgressController()
        // A song counts once when any of its non-video lessons has a positive score; for example,
        // a song whose lessons score 0 and 12 adds 1, and a song holding only video lessons adds
        // 0.
        val songs = levels.flatMap { it.songs }
        var songsNumber = 0
        songs.forEach { song ->
            if (song.lessons.any { lesson -> !lesson.isVideo && ProgressController.starCount(lesson.starRef) > 0 }) songsNumber++
        }
        val lessons = songs.flatMap { it.lessons }
        // Achievement ids from all lessons, de-duplicated before checking which ones are earned.
        val lessonAchievements = lessons.filter { it.achievements != null }
        val ids = lessonAchievements.flatMap { it.achievements!! }.map { it.id }
        val achievementsEarned = ids.distinct().filter { ProgressController.isAchievementEarned(it) }
        // Only lessons with hasScore contribute to the totals, through their starRef.
        val scoredLessons = lessons.filter { it.hasScore }
        val starRefs = scoredLessons.map { it.starRef }
        var scoreAchievement = 0
        var totalScore = 0
        var starsCount = 0
        var starsHit = 0
        var bestStreak = 0

        // distinct() makes a star reference shared by several lessons count once: refs [a, a, b]
        // sum the values for a and b only.
        starRefs.distinct().forEach { ref ->
            scoreAchievement = scoreAchievement.plus(ProgressController.starCount(ref))
            totalScore = totalScore.plus(ProgressController.score(ref))
            starsCount = starsCount.plus(ProgressController.rating(ref))
            starsHit = starsHit.plus(ProgressController.pointsOf(ref))
            bestStreak = bestStreak.plus(ProgressController.bonusPoints(ref))
        }
        if (songsNumber != 0) {
            val averageTotalScore = totalScore / songsNumber
            val averageStarsCount = starsCount / songsNumber
            val averageStarsHit = starsHit / songsNumber
        }
        val chapterUIRef = viewModel.chapterUI
        // Only a change in the summed best streak refreshes the header; when the streak matches
        // the stored value, nothing below runs, even if the score sum differs.
        if (bestStreak != chapterUIRef.xp) {
            // The completion flag comes from LevelUtils over all of the chapter's levels.
            val lessonsPassedBySong = PremiumChecker.check(chapter.levels)
            // The copy is used only as the source of the text values set below.
            val newChapterUI = chapterUIRef.copy(
                currentStars = scoreAchievement,
                currentSongs = songsNumber,
                xp = bestStreak,
                isCourseCompleted = lessonsPassedBySong
            )
            Logger.log("coursey new score $bestStreak ${chapterUIRef.xp} $songsNumber $scoreAchievement")
            // singleOrNull yields null when the list holds no CourseItem or more than one, and
            // then the four safe-call updates below do nothing.
            var courseItem = viewModel.items.value?.filterIsInstance<CourseItem>()?.singleOrNull()
            courseItem?.titleLive?.value = newChapterUI.currentStars.toString()
            courseItem?.starsLive?.value = newChapterUI.currentSongs.toString()
            courseItem?.countLive?.value = newChapterUI.xp.toString()
            courseItem?.lockedLive?.value = newChapterUI.isCourseCompleted
            // postValue delivers on the main thread later, so these texts reach observers after
            // onResume returns.
            viewModel.footerText.postValue(newChapterUI.xp.toString())
            viewModel.progressText.postValue(newChapterUI.currentStars.toString())
            // Reposting the same list tells observers to rebind, because the CourseItem fields
            // above were changed in place and the list itself did not change.
            viewModel.items.value?.let {
                viewModel.items.postValue(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Same key that onCreate reads first after recreation.
        outState.putParcelable("course_key", chapterUI)
    }

    override fun onStop() {
        // Stops the audio preview when the screen is no longer visible, before the superclass's
        // onStop runs.
        if (player.isPlaying) player.stop()
        super.onStop()
    }

    /**
     * Every observer uses viewLifecycleOwner, so all of them detach when the view is destroyed and
     * attach again for a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The header button delegates to FragmentClickListener, which is given this fragment.
        binding!!.headerButton.setOnClickListener(FragmentClickListener(4, this))
        // Without an item animator, the item changes caused by reposting the list in onResume
        // redraw without change animations.
        binding!!.titleView.itemAnimator = null
        viewModel.chapterEvent.observe(viewLifecycleOwner) {
            // The host activity is finished before ChapterNavigator opens the chosen chapter, so
            // the old chapter screen does not stay in the back stack.
            activity?.finish()
            ChapterNavigator.open(requireContext(), it)
        }
        viewModel.levelChangeEvent.observe(viewLifecycleOwner) {
            val dataString = "onClick Learn saga on song selector level number ${it.levelNumber}"
            Logger.e(dataString)
            FirebaseCrashlytics.getInstance().log(dataString)
            // Level index 0 always opens the selector with no premium check. Other levels need a
            // subscription only when they are premium and the user is not; such a level still
            // opens when MyApp.unlockAllLevels is set or the level is unlocked, and otherwise the
            // subscription offer is shown.
            when (it.levelIndex) {
                0 -> openLevelSelector(it)
                else -> {
                    if (viewModel.levels[it.levelIndex].isPremium && !viewModel.settings.isPremium()) {
                        if (MyApp.unlockAllLevels || it.fromLevelCompletion) {
                            openLevelSelector(it)
                        } else {
                            showSubscriptionOffer(null)
                        }
                    } else {
                        openLevelSelector(it)
                    }
                }
            }
        }
        // Scroll requests are ignored for chapters whose scrollEnabled is false.
        viewModel.scrollEvent.observe(viewLifecycleOwner) { position ->
            if (chapterUI.scrollToPosition) binding!!.titleView.scrollToPosition(position)
        }
        // Fed by advanceToNextLesson when there is no following lesson to click.
        viewModel.levelScrollEvent.observe(viewLifecycleOwner) { lastIndex ->
            Logger.log("horizntal smoothScrollToPositionEvent obeserved: $lastIndex")
            binding!!.titleView.smoothScrollToPosition(lastIndex)
        }
        // The event value is a pair whose second part is the LessonActivityData.
        // advanceToNextLesson later reads this same value to find the lesson that was opened last.
        viewModel.lessonEvent.observe(viewLifecycleOwner) { activityData ->
            val lessonData = activityData.second
            if (lessonData.lessonData.isVideo) {
                val dataString = "onClick Learn saga on video lesson id ${lessonData.lessonData.id}"
                Logger.e(dataString)
                FirebaseCrashlytics.getInstance().log(dataString)
                // Implicit action restricted to this app's own package, so only this app's video
                // activity can receive the lesson data.
                val intent = Intent("action.videolesson.open")
                intent.setPackage(MyApp.getInstance().packageName)
                intent.putExtra("lesson_data", lessonData)
                startActivity(intent)
            } else if (lessonData.lessonData.isAudio) {
                val dataString = "onClick Learn saga on audio lesson id ${lessonData.lessonData.id}"
                Logger.e(dataString)
                FirebaseCrashlytics.getInstance().log(dataString)
                startLessonWithPermission(lessonData)
            } else {
                // The intro popup is shown only when showPopupFirst is true and playCount is
                // exactly 0; for example, playCount 0 shows the popup, while null or 3 starts the
                // lesson directly.
                if (!lessonData.isBasicSkillsPackage || activityData.first?.starsLive?.value == null || activityData.first?.starsLive?.value != 0) {
                    val dataString = "onClick Learn saga on game lesson id ${lessonData.lessonData.id}"
                    Logger.e(dataString)
                    FirebaseCrashlytics.getInstance().log(dataString)
                    startLessonWithPermission(lessonData)
                } else {
                    val settingsDialogFragment = SettingsDialogFragment()
                    settingsDialogFragment.setImage(2131231308)
                    settingsDialogFragment.setTitle(2131886531)
                    // The positive button receives the whole event pair through
                    // LessonClickHandler, so it can start the same lesson the popup was opened
                    // for.
                    settingsDialogFragment.setPositiveButton(2131886589, DialogButtonAction(LessonClickHandler(this, activityData)))
                    settingsDialogFragment.show(childFragmentManager, "")
                }
            }
        }
        viewModel.introEvent.observe(viewLifecycleOwner) {
            // Passed false here, in contrast with the premium-user path in lockedLevelEvent and
            // lockedContentEvent, which passes true.
            LevelStartFragment(false).show(childFragmentManager, "unlockDialog")
        }
        viewModel.premiumPopupEvent.observe(viewLifecycleOwner) {
            // Non-premium users get the subscription offer; premium users get the unlock dialog
            // with true.
            if (!viewModel.settings.isPremium()) {
                showSubscriptionOffer(null)
            } else {
                LevelStartFragment(true).show(childFragmentManager, "unlockDialog")
            }
        }
        viewModel.unlockCourseEvent.observe(viewLifecycleOwner) {
            val image = chapterUI.imageUrl
            // The dialog gets the course image URL through its arguments under "courseImage", and
            // ResetLessonAction runs once the course is unlocked.
            val dialog = CourseFragment()
            val bundle = Bundle()
            bundle.putString("courseImage", image)
            dialog.arguments = bundle
            dialog.binding = ResetLessonAction(this)
            dialog.show(childFragmentManager, "unlockDialog")
        }
        viewModel.lockedPopupEvent.observe(viewLifecycleOwner) {
            // Same branching as lockedLevelEvent: the offer without premium, the unlock dialog
            // with it.
            if (!viewModel.settings.isPremium()) {
                showSubscriptionOffer(null)
            } else {
                LevelStartFragment(true).show(childFragmentManager, "unlockDialog")
            }
        }
        viewModel.dialogEvent.observe(viewLifecycleOwner) {
            val introDialogFragment = SettingsDialogFragment()
            introDialogFragment.setNegativeButton(2131886828, PopupActions(this, 1))
            // The positive button gets the event's value through DialogConfirmListener, and the
            // negative button is routed to PopupActions with this fragment.
            introDialogFragment.setPositiveButton(2131886829, DialogConfirmListener(this, it))
            introDialogFragment.setTitleRes(2131886830, false)
            introDialogFragment.setTitle(2131886831)
            introDialogFragment.setImage(2131231477)
            // Shown on the activity's fragment manager rather than childFragmentManager, so it is
            // not a child of this fragment.
            introDialogFragment.show(requireActivity().supportFragmentManager, "goToIntroFirst")
        }
        viewModel.showNextChapterEvent.observe(viewLifecycleOwner) {
            val dataString = "onClick Learn saga on afterChapter songs playlist ${it.title}"
            Logger.e(dataString)
            FirebaseCrashlytics.getInstance().log(dataString)
            // Explicit HomeActivity intent that carries the playlist under "songs_playlist".
            val intent = Intent(requireContext(), HomeActivity::class.java)
            intent.putExtra("songs_playlist", it)
            intent.setPackage(MyApp.getInstance().packageName)
            startActivity(intent)
        }
        viewModel.showNextCourseEvent.observe(viewLifecycleOwner) {
            val dataString = "onClick Learn saga on afterChapter guides playlist ${it.title}"
            Logger.e(dataString)
            FirebaseCrashlytics.getInstance().log(dataString)
            // Explicit RecommendedGuidesActivity intent that carries the playlist under
            // "guides_playlist".
            val intent = Intent(requireContext(), RecommendedGuidesActivity::class.java)
            intent.putExtra("guides_playlist", it)
            intent.setPackage(MyApp.getInstance().packageName)
            startActivity(intent)
        }
        viewModel.hostEvent.observe(viewLifecycleOwner) { songPlayUrl ->
            val mediaItem = MediaItem.Builder()
                .setUri(songPlayUrl + "(format=mpd-time-cmaf)")
                .setMimeType("application/dash+xml")
                .build()
            // The same audio is already loaded: nothing to do
            val currentUri = player.currentMediaItem?.localConfiguration?.uri
            // Compares the URI with the suffix included, so repeating an event for the current URL
            // returns here and does not restart playback.
            if (currentUri != null && currentUri == mediaItem.localConfiguration?.uri) return@observe
            // Only a different URI reaches these calls, which include seeking to 0L so the new
            // track begins at its start.
            player.setMediaItem(mediaItem)
            player.prepare()
            player.seekTo(0L)
            player.repeatMode = 0
            Logger.log("play audio $songPlayUrl(format=mpd-time-cmaf)")
            player.play()
        }
        viewModel.songSelectEvent.observe(viewLifecycleOwner) {
            val levelIndex = it.first
            val song = it.second
            val songIndex = it.third
            // The triple is unpacked in order as level index, song and song index, and passed to
            // the view model unchanged.
            viewModel.selectSong(levelIndex, song, songIndex)
        }
        viewModel.titleLive.observe(viewLifecycleOwner) {
            // A null or empty URL loads nothing, so the share image keeps its previous drawable.
            if (!it.isNullOrEmpty()) {
                // Glide loads into the off-screen share layout and reports the load to
                // ImageLoadListener, which is given this fragment.
                Glide.with(this)
                    .load(it)
                    .listener(ImageLoadListener(this))
                    .into(binding!!.chapterBinding.iconImage)
            }
        }
        viewModel.shareReadyEvent.observe(viewLifecycleOwner) {
            if (!it) return@observe
            // Sharing needs a loaded image; when Glide has not yet set a drawable, the event is
            // dropped and nothing is shared.
            if (binding!!.chapterBinding.iconImage.drawable == null) return@observe

            // Shares the whole constraint layout that holds the image, not only the image view.
            SupportUtils.shareViewAsImage(binding!!.chapterBinding.layout, null)
        }
    }

    /**
     * Returns true for each result type handled below and false for any other type. Each branch
     * casts resultData.data to the payload type it expects, and a different payload type throws
     * ClassCastException.
     */
    override fun shouldConsumeResult(resultData: Result<out Parcelable>): Boolean {
        when (resultData) {
            is LessonFinishedResult -> {
                val finishedData = resultData.data as LessonResultData
                val lessonData = finishedData.lessonActivityData
                // launch returns at once, so onLessonFinished runs in the view's scope alongside
                // the rest of this branch and is cancelled if the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    SaveLastPlayedLevelCoroutine(this@LearnFragment, lessonData)()
                }

                // The flag key carries AppPreferences.keySuffix(), so it is kept separately for
                // each suffix.
                val seenKey = "result_video_seen_key" + AppPreferences.keySuffix()
                if (!preferences.pref.getBoolean(seenKey, false)) {
                    // Missing progress counts as 0; the first-time result video is considered only
                    // when at most one lesson is completed, for example with 0 or 1 but not with
                    // 2.
                    val currentLevelNumber = MyApp.getInstance().repository().getSession()?.appData?.total_lessons_count ?: 0
                    if (currentLevelNumber <= 1) {
                        // The flag is saved before the video starts, so it shows at most once per
                        // key. Returning true here skips the star update, the result screen and
                        // tracking below.
                        val editor = preferences.pref.edit()
                        editor.putBoolean("result_video_seen_key" + AppPreferences.keySuffix(), true)
                        editor.apply()
                        val dataString = "LessonFinishedResult: Back to Learn saga and launch first time result video for first lesson completed"
                        Logger.e(dataString)
                        FirebaseCrashlytics.getInstance().log(dataString)
                        val urlString = MyApp.baseUrl + "result_video/result_video.mpd"
                        val videoUrls = VideoUrls(urlString)
                        // The video data keeps the original result next to the URLs.
                        val videoData = VideoData(videoUrls, resultData as Result<Parcelable>)
                        val intent = Intent("action.video.open")
                        intent.setPackage(MyApp.getInstance().packageName)
                        intent.putExtra("VIDEO_KEY", videoData)
                        startActivity(intent)
                        return true
                    }
                }

                val dataString = "LessonFinishedResult: Back to Learn saga and launch result screen for game lesson completed ${finishedData.lessonActivityData.lessonData.id}"
                Logger.e(dataString)
                FirebaseCrashlytics.getInstance().log(dataString)

                val resultData2 = finishedData.scoreData
                // Stars are written only for a result that was not already scored.
                if (!resultData2.isPracticeMode) {
                    viewModel.onLessonChanged(resultData2.stars)
                }

                // The result screen is started first, then the result is tracked with
                // ResultSource.LEARN_RESULT.
                startActivity(ResultScreenIntents.create(finishedData.toResultScreenData()))
                ResultTracker.trackLessonResult(AnalyticsEvent2.LEARN_RESULT, finishedData)

                return true
            }

            is LessonReviewResult -> {
                val reviewData = resultData.data as LessonReviewData
                val logString = "LessonReviewResult: Back to Learn saga and launch the same game data in review mode for ${reviewData.lessonActivityData.lessonData.id}"
                Logger.e(logString)
                FirebaseCrashlytics.getInstance().log(logString)

                val audioEngineResults = reviewData.audioEngineResults
                Logger.e("LessonReviewResult $audioEngineResults")
                val data = reviewData.lessonActivityData

                val intent = Intent("action.lesson.open")
                intent.setPackage(MyApp.getInstance().packageName)
                intent.putExtra("lesson_data", data)

                // Review data is attached only when present, so a null value relaunches the same
                // lesson without it.
                if (audioEngineResults != null) {
                    Logger.log("audioEngineResults=$audioEngineResults")
                    intent.putExtra("review_data", audioEngineResults)
                }

                startActivity(intent)
                return true
            }

            is LessonReplayResult -> {
                val data = resultData.data as LessonActivityData
                val logString = "LessonReplayResult: Back to Learn saga and redothe lesson ${data.lessonData.id}"
                Logger.e(logString)
                FirebaseCrashlytics.getInstance().log(logString)
                // A replay goes through the permission request again, like any lesson start.
                startLessonWithPermission(data)
                return true
            }

            is LessonNextResult -> {
                Logger.log("lesson next result")
                val screenData = resultData.data as ResultScreenData
                val data = screenData.lessonActivityData
                val nbStars = screenData.stars

                // Advancing needs MyApp.alwaysAdvance, or a result outside practice mode with at
                // least one star; for example, practiceMode false with 0 stars only logs and
                // stays.
                if (MyApp.alwaysAdvance || (!data.isPracticeMode && nbStars > 0)) {
                    advanceToNextLesson(data)
                } else {
                    val logString = "LessonNextResult: Back to Learn saga with practiceMode=${data.isPracticeMode} and nb_stars=$nbStars"
                    Logger.e(logString)
                    FirebaseCrashlytics.getInstance().log(logString)
                }
                return true
            }

            is VideoLessonNextResult -> {
                val dataString = "VideoLessonNextResult: Back to Learn saga from video lesson finished or skipped"
                Logger.e(dataString)
                FirebaseCrashlytics.getInstance().log(dataString)
                // Finishing or skipping a video always records 3 stars.
                viewModel.onLessonChanged(3)
                // The next lesson is located from the last clicked lesson; if no click was
                // recorded, the star update happens but nothing advances.
                val videoLesson = viewModel.lessonEvent.value?.second
                Logger.log("lesson next result")
                if (videoLesson != null) {
                    advanceToNextLesson(videoLesson)
                }
                return true
            }

            is VideoLessonClosedResult -> {
                val dataString = "VideoLessonClosedResult: Back to Learn saga from video lesson closed "
                Logger.e(dataString)
                FirebaseCrashlytics.getInstance().log(dataString)
                // Closing a video also records 3 stars but never advances.
                viewModel.onLessonChanged(3)
                return true
            }

            is AudioLessonNextResult -> {
                // This local shadows the branch's result parameter; from here on, resultData is
                // the LessonResultData.
                val resultData = resultData.data as LessonResultData
                val lessonData = resultData.lessonActivityData
                val logString = "AudioLessonNextResult: Back to Learn saga from audio lesson completed: ${lessonData.lessonData.id}"
                Logger.e(logString)
                FirebaseCrashlytics.getInstance().log(logString)
                viewModel.onLessonChanged(3)

                var skillPickPopupShown = false
                // Each lesson achievement that this result unlocked and that has an image shows
                // the skill popup. Its positive button advances, so the direct advance below is
                // skipped whenever a popup was shown.
                if (lessonData.lessonData.achievements != null) {
                    lessonData.lessonData.achievements!!.forEach { achievement ->
                        if (resultData.scoreData.newlyAcquiredSkills.contains(achievement.id) && achievement.imageUrl != null) {
                            // The popup image URL is the view model's image base URL joined with
                            // the achievement's relative imageUrl.
                            val skillImageUrl = viewModel.host + achievement.imageUrl
                            Logger.e("show audio skillPick")
                            FirebaseCrashlytics.getInstance().log("show audio skillPick")
                            Logger.log("show skill pick popup $achievement")
                            skillPickPopup = null
                            if (skillPickPopup == null) {
                                skillPickPopup = SettingsDialogFragment().apply {
                                    message = skillImageUrl
                                    // The fields are always set on the instance; the dialog's view
                                    // model is updated only when the dialog is already added and
                                    // not detached.
                                    if (!isDetached && isAdded) {
                                        viewModel.instrumentName.value = skillImageUrl
                                    }
                                    imageRes = 2131232190
                                    if (!isDetached && isAdded) {
                                        viewModel.image.value = imageRes
                                    }
                                    setTitleRes(2131886168, false)
                                    setPositiveButton(2131886167, DialogActionButton {
                                        advanceToNextLesson(lessonData)
                                    })
                                }
                            }
                            skillPickPopup?.show(childFragmentManager, "skillPickPopup")
                            skillPickPopupShown = true
                        }
                    }
                }

                // With no achievement popup, the lesson advances at once.
                if (!skillPickPopupShown) {
                    advanceToNextLesson(lessonData)
                }
                return true
            }
        }
        return false
    }

    /**
     * The host activity must be a BaseActivity, since the cast throws otherwise. RECORD_AUDIO is
     * requested, and StartLessonAction holds the lesson to start.
     */
    fun startLessonWithPermission(activityData: LessonActivityData) {
        (requireActivity() as BaseActivity).requestPermission(
            "android.permission.RECORD_AUDIO",
            PermissionCallbacks(this, 7) as (() -> Unit) -> Unit,
            LessonStartedTracker(activityData, this)
        )
    }

    /**
     * A completed level hands off to onLevelCompleted in the view's coroutine scope. Otherwise a1
     * is not read: the lesson is taken from lessonClickEvent's current value, and nothing happens
     * when that value or the item list is null.
     */
    fun advanceToNextLesson(a1: LessonActivityData) {
            if (a1.lastLessonLevel) {
                Logger.e("show levelCompleted screen")
                FirebaseCrashlytics.getInstance().log("show levelCompleted screen")
                viewLifecycleOwner.lifecycleScope.launch {
                    LevelCompletionCoroutine(this@LearnFragment, a1)()
                }
            } else {
                viewModel.lessonEvent.value?.let { onLessonFinishedData ->
                    val lesson = onLessonFinishedData.first
                    viewModel.items.value?.let { items ->
                        var index = 0
                        val iterator = items.iterator()
                        while (iterator.hasNext()) {
                            val it = iterator.next()
                            // A lesson matches by songIndex and index together, because index
                            // alone can repeat across songs.
                            if (it is LessonItem && lesson != null && it.maxStars == lesson.maxStars && it.lessonNumber == lesson.lessonNumber) {
                                // For a list of 10 items with the match at 4, item 5 is examined;
                                // with the match at 9, the last position, the else branch posts
                                // 11.
                                if (index < items.size - 1) {
                                    (items[index + 1] as? LessonItem)?.let {
                                        val message = "start next lesson automatically: ${it.lessonData.id}"
                                        Logger.e(message)
                                        FirebaseCrashlytics.getInstance().log(message)
                                        Logger.log("next lesson found current=${lesson.titleLive.value} index=${lesson.lessonNumber} lessonNumber=${lesson.stars} nextLessonNum=${it.stars} NextIndex=${it.lessonNumber} nextTitle=${it.titleLive.value}")
                                        // The following item is clicked as if tapped, which starts
                                        // that lesson through the normal click flow.
                                        it.onClick(it, false)
                                    } ?: kotlin.run {
                                        Logger.e("scroll to next element")
                                        FirebaseCrashlytics.getInstance().log("scroll to next element")
                                        // A following item that is not a lesson is scrolled into
                                        // view instead of being clicked.
                                        viewModel.levelScrollEvent.postValue(index + 1)
                                    }
                                } else {
                                    val infoMessage = "last lesson completed ${onLessonFinishedData.second.lessonData.id}, scroll to the end of the chapter/course"
                                    Logger.e(infoMessage)
                                    FirebaseCrashlytics.getInstance().log(infoMessage)
                                    viewModel.levelScrollEvent.postValue(index + 2)
                                }
                                break
                            }
                            index++
                        }
                    }
                }
            }
        }

        fun openLevelSelector(levelSelectionData: LevelSelectionData) {
            val title = levelSelectionData.levelTitle
            val veldeViaPopupFragment = VeldeViaPopupFragment().apply {
                arguments = Bundle().apply {
                    putInt("LEVEL_NUMBER", levelSelectionData.levelNumber)
                    putString("LEVEL_TITLE", title)
                }
            }
            val songs = levelSelectionData.songs
            // The start position is the song whose id equals songSelectedId, or the first song
            // when none matches; for ids [s1, s2, s3] with s2 selected, the index is 1. songs must
            // not be empty, since songs[0] would throw.
            val startSongIndex = songs.indexOf(songs.find { it.id == levelSelectionData.songSelectedId } ?: songs[0])
            // Set on the instance before show, so the popup has them when it is created.
            veldeViaPopupFragment.initialPage = startSongIndex
            veldeViaPopupFragment.songs = songs
            if (!veldeViaPopupFragment.isDetached && veldeViaPopupFragment.isAdded) {
                veldeViaPopupFragment.viewModel.setSongs(songs)
            }
            // The selection handler gets the level data and this fragment.
            veldeViaPopupFragment.songSelectionListener = SongSelectedHandler(levelSelectionData, this)
            veldeViaPopupFragment.show(childFragmentManager, "level_start_selector")
        }


        fun showSubscriptionOffer(offerSource: String?) {
            // The ViewOffer event is logged before the dialog is requested, with
            // "VeldeViaPopupSaga" as the screen.
            AnalyticsTracker.trackEvent("ViewOffer", params = hashMapOf<String?, String?>("Screen" to "VeldeViaPopupSaga"))
            // The lambda builds the SubscriptionFragment and hands it to FragmentNavigator;
            // SubscriptionClosedAction gets this fragment and runs when the offer closes.
            FragmentNavigator.createFragmentIfMissing(childFragmentManager, DialogType.SUBSCRIPTION) {
                val subscriptionFragment = SubscriptionFragment.newInstance("VeldeViaPopupSaga", false)
                subscriptionFragment.dismissCallback = SubscriptionClosedAction(this)
                subscriptionFragment
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // On first creation the chapter comes from arguments; after recreation the saved copy
            // wins, with arguments as the fallback.
            val chapter: ChapterUI? = if (savedInstanceState == null) {
                arguments?.getParcelable("course_key")
            } else {
                savedInstanceState.getParcelable("course_key") ?: arguments?.getParcelable("course_key")
            }
            if (chapter == null) {
                // Without a chapter the activity is finished and the method returns, leaving
                // chapterUI unassigned.
                requireActivity().finish()
                return
            }
            chapterUI = chapter
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // Inflated without attaching to container, because the fragment manager adds the
            // returned root itself.
            binding = FragmentLearnBinding.inflate(inflater, container, false)
            binding?.run {
                // Data-binding expressions follow viewLifecycleOwner, so LiveData in the layout
                // stops updating when the view is destroyed.
                setLifecycleOwner(viewLifecycleOwner)
                setViewModel(this@LearnFragment.viewModel)
                setOwner(viewLifecycleOwner)
            }
            return binding!!.root
        }

        override fun onDestroy() {
            player.release()
            super.onDestroy()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Dropping the binding lets the destroyed view hierarchy be released; any binding!!
            // after this point throws until onCreateView runs again.
            binding = null
        }

}
