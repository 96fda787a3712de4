/*
 * Hosts the guide screen for one VeldeVia: a lesson list bound to GuideSagaViewModel, whose
 * LiveData events this activity turns into video launches, microphone-gated lesson launches or the
 * subscription dialog. Horizontal scrolling slides three header texts left until they reach a
 * limit beside the back icon. When a launched lesson returns, shouldConsumeResult maps each result
 * type to progress updates, lesson advancement, a review or replay launch, or the result screen.
 * onStart refetches song data and onResume rechecks premium state each time the screen comes back.
 */
package com.lorsaria.amped.guidesaga

import app.telemetry.AnalyticsEvent2
import app.telemetry.AnalyticsTracker

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.audio.ui.BaseActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.navigation.data.LessonResultData
import com.lorsaria.amped.navigation.result.AudioLessonNextResult
import com.lorsaria.amped.navigation.result.LessonFinishedResult
import com.lorsaria.amped.navigation.result.LessonNextResult
import com.lorsaria.amped.navigation.result.LessonReplayResult
import com.lorsaria.amped.navigation.result.LessonReviewResult
import com.lorsaria.amped.navigation.result.Result
import com.lorsaria.amped.navigation.result.VideoLessonClosedResult
import com.lorsaria.amped.navigation.result.VideoLessonNextResult

import app.ui.binding.ListPanelBinding
import factory.ProviderBuilder
import app.guide.GuideDocFragment
import app.lesson2.LessonClickListener
import com.lorsaria.amped.R
import app.guide.GuideSagaViewModel
import app.guide.maybeRefreshToken
import app.guide.LessonLaunchAction
import logging.Logger
import permissions.PermissionHandler
import screens.ScreenIntents
import app.subscription2.SubscriptionFragment
import tracking.ResultTracker

import kotlinx.coroutines.launch

class GuideSagaActivity : BaseActivity() {
    /**
     * Built on first access with the VeldeVia from the intent; ViewModelProvider returns the
     * same instance across configuration changes.
     */
    val viewModel: GuideSagaViewModel by lazy {
        ViewModelProvider(this, ProviderBuilder(VeldeViaProvider(this))).get(GuideSagaViewModel::class.java)
    }
    val guideDocFragment by lazy { GuideDocFragment() }
    /**
     * Running negative sum of horizontal scroll: each onScrolled subtracts dx, so scrolling 100 px
     * forward leaves -100.
     */
    var totalScrollX = 0
    
    /**
     * Created once and reused so isAdded can tell whether it is already showing; the
     * IgnoreBooleanResult callback is replaced before each show.
     */
    private val subscriptionDialog by lazy {
        SubscriptionFragment.newInstance("Guides", false).apply {
            dismissCallback = IgnoreBooleanResult
        }
    }
    
    
    /**
     * The launching intent must carry a VeldeVia under famous_song, or this cast throws on first
     * access, which the log line in onCreate triggers.
     */
    val veldeVia: VeldeVia by lazy { this@GuideSagaActivity.intent.getParcelableExtra<Parcelable>("famous_song") as VeldeVia }
    lateinit var binding: ListPanelBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.i("open guide saga ${veldeVia.id}")
        
        // Giving the binding the view model, activity and lifecycle owner lets layout expressions
        // observe LiveData and call into this activity.
        binding = ListPanelBinding.inflate(layoutInflater)
        binding.bindItems(viewModel)
        binding.lifecycleOwner = this
        // The line above sets the layout's lifecycleOwner variable (ListPanelBinding's field); the
        // binding itself observes the view model's LiveData (the lesson list, filled later) only
        // with its own owner.
        binding.setLifecycleOwner(this)
        setContentView(binding.root)
        
        binding.iconView.setOnClickListener{
            onBackPressed()
        }
        
        binding.trailingIcon.setOnClickListener {
            viewModel.advanceToPreviousLesson()
        }
        requireViewById<View>(R.id.guide_copyright_button).setOnClickListener(LessonClickListener(this, 2))
        
        // Video lessons open through an implicit action limited to this app's package; other
        // lessons first go through a RECORD_AUDIO request, with LessonLaunchAction passed as the
        // action.
        viewModel.lessonSelectedEvent.observe(this, { data ->
                val lesson = data.lessonData
                FirebaseCrashlytics.getInstance().log("onClick play lesson " + lesson.id)
                if (lesson.isVideo) {
                    val intent = Intent("action.videolesson.open")
                    intent.setPackage(MyApp.instance.packageName)
                    intent.putExtra("lesson_data", data)
                    startActivity(intent)
                    AnalyticsTracker.trackEvent("TapGuideVideo")
                } else {
                    requestPermission(Manifest.permission.RECORD_AUDIO, PermissionHandler(this, 3), LessonLaunchAction(this, data))
                    AnalyticsTracker.trackEvent("TapGuideLesson")
                }
        })
        
        viewModel.currentIndex.observe(this, {
            binding.itemsList.scrollToPosition(it)
        })
        
        viewModel.refreshNeededLiveData.observe(this, {
            if (it) {
                showSubscriptionScreen()
            }
        })
    
        binding.itemsList.addOnScrollListener(object: RecyclerView.OnScrollListener() {
    
            // Header's tracked left edge; 0 means not yet measured, so the first scroll reads
            // secondaryText.x and derives limitTransX once.
            var titleX = 0f
            private var limitTransX = 0f
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: a 40 px icon gives leftLimitX 60; with the header at x 200, limitTransX
                // is -140, the scroll total at which the header reaches the limit.
                val leftLimitX = binding.iconView.width * 1.5f
                if (titleX == 0f) {
                    titleX = binding.secondaryText.x
                    limitTransX = leftLimitX - titleX
                }
                // moves the header texts with the list, stopping at leftLimitX
                if (totalScrollX >= limitTransX || totalScrollX - dx >= limitTransX) {
                    val virtualNewPos = titleX - dx
                    // Trace: header at 150 with dx 120 gives 30, under the 60 limit, so titleX
                    // snaps to 60 and translation drops by 90 rather than 120, e.g. -50 to -140.
                    val translationX: Float = if (virtualNewPos < leftLimitX) {
                        val dxadjust = titleX - leftLimitX
                        titleX = leftLimitX
                        binding.secondaryText.translationX - dxadjust
                    } else {
                        var scrollDx = dx.toFloat()
                        // Keeps the header from passing right of its layout spot: translation -20
                        // with dx -50 would give +30, so scrollDx becomes -20 and translation ends
                        // at 0.
                        if(binding.secondaryText.translationX - scrollDx > 0) scrollDx = binding.secondaryText.translationX
                        titleX -= scrollDx
                        binding.secondaryText.translationX - scrollDx
                    }
                    Logger.i("scroll guide -- dx=$dx totalTranslationX=$totalScrollX limitTransX=$limitTransX leftLimitX=$leftLimitX virtualNewPos=$titleX titlex=${binding.secondaryText.x} translationX=${translationX}")
                    // Zero-dx callbacks and positive translations are skipped; all three texts
                    // share one translation so they move together.
                    if(dx != 0 && titleX >= leftLimitX) {
                        if (translationX <= 0){
                            binding.secondaryText.translationX = translationX
                            binding.primaryText.translationX = translationX
                            binding.titleText.translationX = translationX
                        }
                    }
                }
                // Updated after the check so the condition above compares the total from before
                // this dx.
                totalScrollX -= dx
            }
    
        })
    }
    
    private fun showSubscriptionScreen() {
        // show() commits asynchronously; running pending transactions first makes isAdded true for
        // a dialog shown moments ago, so repeated true events do not add it twice.
        supportFragmentManager.executePendingTransactions()
        if (!subscriptionDialog.isAdded) {
            val params = HashMap<String?, String?>()
            params["Screen"] = "Guides"
            AnalyticsTracker.trackEvent("ViewOffer", params = params)
            subscriptionDialog.run {
                // Closing the dialog sets MyApp.shouldReloadNextGuide; a subscription unlocks the lessons.
                dismissCallback = { MyApp.shouldReloadNextGuide = true; SubscriptionResultHandler(this@GuideSagaActivity)(it) }
                show(this@GuideSagaActivity.supportFragmentManager, "subs_tag")
            }
        }
    }
    
    
    /**
     * Does not call super: logs to Logger and Crashlytics, then finishes, the same path the back
     * icon takes.
     */
    override fun onBackPressed() {
        Logger.e("onBackPressed guide saga")
        FirebaseCrashlytics.getInstance().log("onBackPressed guide saga")
        finish()
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every return to the front, such as coming back from a lesson activity.
        viewModel.updateLessonPremium()
    }
    
    override fun onStart() {
        super.onStart()
        // Fetch runs in the view model's ioScope on every start; its return value is not used
        // here.
        viewModel.scope.launch {
            maybeRefreshToken()
        }
    }
    
    /**
     * Returns true for each lesson result type handled below and false for anything else, leaving
     * that result unconsumed.
     */
    override fun shouldConsumeResult(resultData: Result<out Parcelable>): Boolean {
        var consumeResult = true
        if (resultData is LessonReviewResult) {
            val data = resultData.data
            val lessonActivityData = data.lessonActivityData
            // Review reopens the lesson with the same lesson data, adding review_data only when
            // audio engine results exist.
            val intent = Intent("action.lesson.open")
            intent.setPackage(MyApp.instance.packageName)
            intent.putExtra("lesson_data", lessonActivityData)
            val audioEngineResults = data.audioEngineResults
            if(audioEngineResults != null) {
                Logger.i("audioEngineResults=$audioEngineResults")
                intent.putExtra("review_data", audioEngineResults)
            }
            startActivity(intent)
        } else if (resultData is LessonFinishedResult) {
            val lessonResultData = resultData.data
            val message = "LessonFinishedResult: Back to Guide saga and launch result screen for game lesson completed ${lessonResultData.lessonActivityData.lessonData.id}"
            Logger.log(message)
            FirebaseCrashlytics.getInstance().log(message)
            val scoreData = lessonResultData.scoreData
            // Practice runs still open the result screen and are tracked, but record no stars.
            if (!scoreData.isPracticeMode) {
                viewModel.onPlaybackProgress(scoreData.stars)
            }
            // go to result screen inmediatetly
            startActivity(ScreenIntents.resultScreen(lessonResultData.toResultScreenData()))
            
            ResultTracker.trackLessonResult(AnalyticsEvent2.GUIDE_RESULT, lessonResultData)
    
        } else if (resultData is LessonReplayResult) {
            val lessonActivityData = resultData.data
            val message =
                "LessonReplayResult: Back to Guide saga and redo the lesson ${lessonActivityData.lessonData.id}"
            Logger.e(message)
            FirebaseCrashlytics.getInstance().log(message)
            // Replay goes through the same RECORD_AUDIO request as a fresh lesson tap.
            requestPermission(Manifest.permission.RECORD_AUDIO, PermissionHandler(
                    this,
                    3),
                    LessonLaunchAction(this, lessonActivityData))
        } else if (resultData is LessonNextResult) {
            val lessonResultData = resultData.data
            // Advances only after a non-practice run with at least one star; otherwise the result
            // is consumed with no action.
            if (!lessonResultData.lessonActivityData.isPracticeMode && lessonResultData.stars > 0) {
                val message = "LessonNextResult: Back to Guide saga and launch next lesson if any"
                Logger.e(message)
                FirebaseCrashlytics.getInstance().log(message)
                viewModel.advanceToNextLesson()
            }
        } else if (resultData is VideoLessonNextResult) {
            val message = "VideoLessonNextResult: Back to Guide saga from video lesson finished or skipped"
            Logger.e(message)
            FirebaseCrashlytics.getInstance().log(message)
            // Video and audio completions pass a fixed 3 where finished game lessons pass
            // scoreData.stars.
            viewModel.onPlaybackProgress(3)
            viewModel.advanceToNextLesson()
        } else if (resultData is VideoLessonClosedResult) {
            val message = "VideoLessonClosedResult: Back to Guide saga from video lesson closed"
            Logger.e(message)
            FirebaseCrashlytics.getInstance().log(message)
            // Closing a video records the same progress but stays on the current lesson.
            viewModel.onPlaybackProgress(3)
        } else if (resultData is AudioLessonNextResult) {
            // The cast throws if the result carries any other data type.
            val lessonResultData = resultData.data as LessonResultData
            val message =
                "AudioLessonNextResult: Back to Guide saga from audio lesson completed: " + lessonResultData.lessonActivityData.lessonData.id
            Logger.e(message)
            FirebaseCrashlytics.getInstance().log(message)
            viewModel.onPlaybackProgress(3)
            viewModel.advanceToNextLesson()
        } else {
            consumeResult = false
        }
        return consumeResult
    }
}
