/*
 * Runs a single lesson screen. It reads the lesson and any review results from the launching
 * intent, builds its view models through ViewModelFactory, and reacts to their LiveData flags by
 * showing or removing the loading, prescreen, headphone and paywall fragments. Audio lessons are
 * driven by paywall observers set up in onCreate. Game lessons converge on checkStartConditions,
 * which every flag change, fragment callback and paywall dismissal calls again. Because it rereads
 * the current flag values, it can be called in any order and starts the game only once loading,
 * prescreens, the headphone check, the paywall and calibration all allow it.
 */
package com.lorsaria.amped.gameview

import app.audio.ui.LowLatencySoundActivity
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.campaign.UserApi
import app.home.ui2.refreshTokenCoroutine
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.audioengine.engine.OperationalMode
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonActivityData
import app.ui.binding.LottieLayoutBinding
import app.campaign.ui.AccessibilitySettingsAction
import app.campaign.ui.SettingsDialogFragment
import factories.ViewModelFactory
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import app.media.HeadsetStateTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.network.RetrofitProvider
import progress.ProgressController
import app.subscription2.SubscriptionFragment
import app.lesson2.AudioErrorReporter
import app.home.ui.LessonCallbacks
import app.lesson2.LessonFragment
import app.home.ui.CallbackDispatcher
import com.lorsaria.amped.R
import app.lesson2.LessonLoadingFragment
import app.lesson2.PrescreenFragment2
import androidx.fragment.app.DialogFragment
import forum.ui.DeferredValueSupplier
import forum.ui.MultiActionLambda
import viewmodels.AudioViewModel
import viewmodels.InternetViewModel
import viewmodels.LessonPlaybackViewModel
import viewmodels.LoadingViewModel
import viewmodels.ScoreViewModel

class LessonActivity : LowLatencySoundActivity() {

    /**
     * Created on first use, so showPaywall and checkStartConditions check and show the same
     * SubscriptionFragment instance; their isVisible checks keep it from being shown twice.
     */
    private val paywallFragment by lazy {
        SubscriptionFragment.newInstance("Lesson")
    }
    val lessonData: LessonActivityData by lazy {
        // Requires the launching intent to carry a LessonActivityData under "lesson_data"; a
        // missing extra or another Parcelable type makes the cast throw on first access, which
        // happens during onCreate.
        intent.getParcelableExtra<Parcelable>("lesson_data") as LessonActivityData
    }
    private val reviewData: String? by lazy { intent.getStringExtra("review_data") }
    private val isAudio: Boolean by lazy { lessonData.lessonData.isAudio }

    val hasReviewData: Boolean by lazy {
        // Being lazy, the review results are logged once, on the first read of this flag.
        Logger.instance.log("audioEngine results = $reviewData")
        reviewData != null
    }

    val lessonViewModel by lazy {
        // The view model is scoped to this activity, so the dependency provider handed to the
        // factory is used only when the view model is first created.
        ViewModelProvider(this, ViewModelFactory(LessonNetworkDependencyProvider(this)))[LoadingViewModel::class]
    }

    val userService by lazy {
        // Holds a Retrofit service for UserApi, created from RetrofitProvider's apiRetrofit on
        // first access.
        RetrofitProvider(this).apiRetrofit.create(UserApi::class.java)
    }

    val mainViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(LessonSettingsProvider(this)))[InternetViewModel::class]
    }

    val subscriptionViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(LessonPlaybackDependencyProvider(this)))[ScoreViewModel::class]
    }

    val audioViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(LessonDependencyProvider(this)))[AudioViewModel::class]
    }

    /**
     * Read when the activity object is constructed; checkNotNull throws IllegalStateException if
     * HeadsetStateTracker.instance is null at that point.
     */
    private val headphoneMonitor: HeadsetStateTracker = checkNotNull(HeadsetStateTracker.instance)

    lateinit var binding: LottieLayoutBinding
    val isAudioLesson: Boolean
        get() = (isAudio)

    /**
     * When set, onBackPressed awaits this job before finishing; when null, the back press proceeds
     * at once.
     */
    private var prescreenFlow: Job? = null
    private var backPressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LottieLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A true value only tries to show the paywall; showPaywall still requires isOngoing to be
        // exactly true.
        lessonViewModel.showPrescreen.observe(this, Observer { shouldShowPreview ->
            if (shouldShowPreview) {
                showPrescreens()
                showPaywall()
            }
        })

        // The gameReady, lessonStarted, prescreensFinished and loadingFinished observers all
        // funnel into checkStartConditions, which rereads every flag, so whichever arrives last
        // decides when the game starts.
        audioViewModel.gameReady.observe(this, Observer { shouldStartGame ->
            if (shouldStartGame) {
                checkStartConditions()
            }
        })

        // Game data reaches AudioViewModel only through this observer; startGame checks
        // lessonViewModel.gameData itself and finishes the activity if it is still null.
        lessonViewModel.gameData.observe(this) { gameData ->
            if (gameData != null) {
                Logger.instance.log("assigning game data to audioViewModel")
                audioViewModel.setGameData(gameData)
            }
        }

        lessonViewModel.lessonStarted.observe(this, Observer { lessonStarted ->
            if (lessonStarted) {
                checkStartConditions()
            }
        })

        lessonViewModel.prescreenFinished.observe(this, Observer { prescreensFinished ->
            if (prescreensFinished) {
                checkStartConditions()
            }
        })

        lessonViewModel.showLoadingFinished.observe(this, Observer { loadingFinished ->
            if (loadingFinished) {
                checkStartConditions()
            }
        })

        // Continuing on the speaker from the headphone dialog asks for speaker mode, switches the
        // engine's operational mode and reruns the start checks (CallbackDispatcher kind 3).
        lessonViewModel.headphonesConfirmed.observe(this) { confirmed -> CallbackDispatcher(this, 3)(confirmed) }

        // The settings menu's tab button shows the lesson's tab preview (MultiActionLambda kind 1).
        ViewModelProvider(this)[LessonPlaybackViewModel::class.java].navigateEvent.observe(this) { show -> MultiActionLambda(this, 1)(show) }

        lessonViewModel.showLessonError.observe(this) { lessonError ->
            if (lessonError) {
                finish()
            }
        }

        // Audio and game lessons take separate setup paths; checkStartConditions returns early for
        // audio lessons, so only the game path depends on it.
        when (isAudioLesson) {
            true -> {
                Logger.instance.log("prepareAudioLesson")
                // An audio lesson without prescreen screens is reported to Crashlytics as a
                // non-fatal exception, and the prescreen step is marked finished so the flow
                // continues.
                if (lessonData.lessonData.lessonPreviewScreen.isNullOrEmpty()) {
                    val e = IllegalStateException("The audio lesson ${lessonData.lessonData.id} has no prescreen, not possible")
                    Logger.instance.logError("setHandleCrashToCrashlytics: $e")
                    FirebaseCrashlytics.getInstance().recordException(e)
                    lessonViewModel.finishPrescreen()
                } else {
                    (binding.animationView).visibility = View.VISIBLE
                    (binding.animationView).playAnimation()
                    // The soft, hard and ongoing paywall flags share one rule here: true tries to
                    // show the paywall and false removes the prescreen fragment.
                    lessonViewModel.showBasicPaywall.observe(this, Observer { softPaywall ->
                        if (softPaywall) {
                            showPaywall()
                        } else {
                            hidePrescreen()
                        }
                    })

                    lessonViewModel.showPremiumPaywall.observe(this, Observer { hardPaywall ->
                        if (hardPaywall) {
                            showPaywall()
                        } else {
                            hidePrescreen()
                        }
                    })

                    lessonViewModel.isLoading.observe(this, Observer { isOnging ->
                        if (isOnging) {
                            showPaywall()
                        } else {
                            hidePrescreen()
                        }
                    })
                    // Requests the paywall state that feeds the observers above.
                    lessonViewModel.fetchPaywall(lessonData.isIntroLesson)
                }
            }

            false -> {
                // Used only for the log line below, as is the prescreen list's size, which is null
                // when the lesson has none.
                val completedDailyLessons = ProgressController().completedDailyLessons()
                val hasPrescreen = lessonData.lessonData.lessonPreviewScreen
                Logger.instance.log("prepareGameLesson completed daily lessons: $completedDailyLessons has prescreen: ${hasPrescreen?.size}")
                lessonViewModel.fetchPaywall(lessonData.isIntroLesson)
                // Adds the loading fragment only when it is absent and passes checkStartConditions
                // as its callback, so the start checks run again from that fragment.
                FragmentNavigator.addFragmentIfAbsent(
                    supportFragmentManager,
                    DialogType.LOADING_LESSON,
                    null
                ) { LessonLoadingFragment() }

                // Microphone permission is requested only when there are prescreens and no review
                // results; the grant or denial is passed to the view model. In every other case
                // the prescreen step is marked finished at once.
                if (!lessonData.lessonData.lessonPreviewScreen.isNullOrEmpty() && !hasReviewData) {
                    requestPermission(
                        Manifest.permission.RECORD_AUDIO,
                        { lessonViewModel.setPermissionDenied() },
                        { lessonViewModel.setPermissionGranted() })
                } else {
                    lessonViewModel.finishPrescreen()
                }
            }
        }

        val isAnimationOn = isAnimationEnabled()
        Logger.instance.log("onCreate: is animation enabled $isAnimationOn")

        // When all system animation scales are off, a settings dialog whose close action is
        // AccessibilitySettingsAction is shown under the tag "Animation_popup".
        if (!isAnimationOn) {
            val settingsFragment = SettingsDialogFragment().apply {
                setTitleRes(2131231792)
                setIcon(2131886173, false)
                setImageRes(2131886174)
                setPositiveButton(
                    2131886170,
                    AccessibilitySettingsAction
                )
            }
            settingsFragment.show(supportFragmentManager, "Animation_popup")
        }

        // A true splashLaunch opens the splash action inside this package; NEW_TASK with
        // CLEAR_TASK replaces the existing task, and finish closes this activity as well.
        lessonViewModel.restartActivity.observe(this, Observer { launchSplashScreen ->
            if (launchSplashScreen) {
                val intent = Intent("action.splash.open").apply {
                    setPackage(MyApp.instance.packageName)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(intent)
                finish()
            }
        })
    }

    override fun onBackPressed() {
        backPressed = true
        // The wait runs on Dispatchers.Default so the main thread is not blocked; the real back
        // handling switches back to Dispatchers.Main, where activity methods must run.
        lifecycleScope.launch(Dispatchers.Default) {
            // Wait for a running prescreen job before leaving.
            prescreenFlow?.join()
            withContext(Dispatchers.Main) {
                super.onBackPressed()
            }
        }
    }

    // True unless all three system animation scales are switched off.
    private fun isAnimationEnabled(): Boolean {
        // getFloat returns the 1.0f default when a scale is not stored, so a missing setting
        // counts as animations enabled.
        return Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f) != 0.0f
                || Settings.Global.getFloat(contentResolver, "transition_animation_scale", 1.0f) != 0.0f
                || Settings.Global.getFloat(contentResolver, "window_animation_scale", 1.0f) != 0.0f
    }

    private fun showPaywall() {
        // Nothing happens while isOngoing is null, that is, before any value has been posted.
        if (!paywallFragment.isVisible && lessonViewModel.isLoading.value == true) {
            paywallFragment.show(supportFragmentManager, "PAYWALL")
        }
    }

    /** Shows the lesson's pre-screens over the loading screen. */
    private fun showPrescreens() {
        FragmentNavigator.addFragmentIfAbsent(supportFragmentManager, DialogType.PRESCREEN, null) {
            PrescreenFragment2().apply { arguments = Bundle().apply { putParcelable("lesson_activity_data", lessonData) } }
        }
    }

    private fun hidePrescreen() {
        FragmentNavigator.removeFragment(supportFragmentManager, DialogType.PRESCREEN, null)
    }

    fun checkStartConditions() {

        // start the game when all flags are ok
        val gameReady = (audioViewModel.gameReady.value == true)
        // Unset LiveData values count as false, so nothing proceeds until each flag has been
        // posted as true.
        val loadingFinished = lessonViewModel.showLoadingFinished.value ?: false
        val loadingForeground = lessonViewModel.loadingForeground.value ?: false
        val prescreensFinished = lessonViewModel.prescreenFinished.value ?: false
        val noHeadphone = headphoneMonitor.isNoHeadphone()

        Logger.instance.log("shouldStartGame: gameReady:$gameReady loadingFinished:$loadingFinished prescreensFinished:$prescreensFinished headPhonePluggedIn:${!noHeadphone} isSpeakerModeRequested=${lessonData.isSpeakerModeRequested} loadingforeground=$loadingForeground")
        // Audio lessons stop after the log line; their prescreen and paywall handling lives in the
        // observers registered in onCreate.
        if (isAudioLesson) return

        if (!prescreensFinished) {
            return
        }

        if (loadingFinished) {
            // Without headphones, and unless speaker mode was requested or review results exist,
            // the no-headphone fragment is created if missing; its callback reruns these checks.
            // Meanwhile the loading and prescreen fragments are removed.
            if (noHeadphone && !lessonData.isSpeakerModeRequested && !hasReviewData) {
                Logger.instance.log("showHeadPhoneFragment")
                FragmentNavigator.createFragmentIfMissing(
                    supportFragmentManager,
                    DialogType.PRESCREEN_NOHEADPHONE
                , DeferredValueSupplier(this, 2) as () -> DialogFragment)
                hideLoadingLesson()
                hidePrescreen()
            } else {
                // paywalls
                val softPaywall = lessonViewModel.showBasicPaywall.value ?: false
                val hardPaywall = lessonViewModel.showPremiumPaywall.value ?: false
                // Worked case: softPaywall false, hardPaywall false and isOngoing still null pass
                // the outer test but fail isPaywallHidden, so nothing happens and a later call
                // must start the game. The game path runs only once isOngoing is exactly false and
                // the paywall is not visible.
                if ((!softPaywall && !hardPaywall) || isPaywallHidden) {
                    if (isPaywallHidden) {
                        if (lessonData.isSpeakerModeRequested) {
                            // Speaker mode switches the audio engine to OperationalMode.Game and
                            // starts at once, skipping the calibration check.
                            audioViewModel.audioEngine.sendCommand(OperationalMode.Game, true)
                            startGame()
                        } else {
                            val sharedPreferences = audioViewModel.sharedPreferences
                            val playedVersion =
                                sharedPreferences.getInt("calibration_played_version", 0)
                            val calibrationSuccess =
                                sharedPreferences.getBoolean("calibration_success", false)
                            // For example, playedVersion 0 (the default when nothing is stored),
                            // calibrationSuccess false and isOnboarding false open
                            // calibration, while playedVersion 1 goes straight to startGame.
                            if (playedVersion < 1
                                && !calibrationSuccess
                                && !lessonData.isOnboarding
                            ) {
                                // The result returns to onActivityResult under
                                // REQUEST_CODE_CALIBRATION, which then starts the game.
                                startActivityForResult(
                                    Intent(
                                        "action.audioComposeCalibration.open"
                                    ).apply { setPackage(MyApp.instance.packageName) }, REQUEST_CODE_CALIBRATION
                                )
                                hideLoadingLesson()
                                hidePrescreen()
                            } else {
                                startGame()
                            }
                        }
                    }
                } else {
                    // Reached when a soft or hard paywall is set and the paywall is not yet
                    // hidden. Loading moves to the background and the paywall is shown under the
                    // same visibility and isOngoing checks as showPaywall; the loading and
                    // prescreen fragments are removed either way.
                    val paywall = paywallFragment
                    Logger.instance.log("launchPaywall isVisible=${paywall.isVisible} isOngoing=${lessonViewModel.isLoading.value}")
                    // Make sure a pending paywall transaction is reflected in isVisible.
                    supportFragmentManager.executePendingTransactions()
                    if (!paywall.isVisible && lessonViewModel.isLoading.value == true) {
                        lessonViewModel.setLoadingBackground()
                        paywall.show(supportFragmentManager, "PAYWALL")
                    }
                    hideLoadingLesson()
                    hidePrescreen()
                }
            }
        } else {
            // Until loading finishes, the prescreen is removed and loading moves to the foreground
            // once; the loadingForeground check stops later calls from setting it again.
            hidePrescreen()

            // Only start loading animation if we're in background state
            if (!loadingForeground) {
                lessonViewModel.setLoadingForeground()
            }
        }
    }

    private val isPaywallHidden: Boolean
        get() {
            // A null isOngoing counts as not hidden, just like true.
            return (!paywallFragment.isVisible && lessonViewModel.isLoading.value == false)
        }

    private fun startGame() {
        Logger.instance.log("starting game")

        Logger.instance.log("LessonFragment.newInstance")
        // Without game data the activity finishes instead of showing the lesson. The loading and
        // prescreen fragments are removed in both cases, and the replace callback removes the
        // loading fragment again.
        if (lessonViewModel.gameData.value != null)
            FragmentNavigator.replaceFragment(
                supportFragmentManager,
                DialogType.LESSON,
                false
            ) { LessonFragment() }
        else finish()

        hideLoadingLesson()
        hidePrescreen()
    }

    private fun hideLoadingLesson() {
        FragmentNavigator.removeFragment(supportFragmentManager, DialogType.LOADING_LESSON, null)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the calibration request is handled, and resultCode is not read, so any result,
        // including a cancelled calibration, starts the game.
        if (requestCode == REQUEST_CODE_CALIBRATION) {
            startGame()
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // The dismiss callback is chosen from the paywall flags at attach time. A soft paywall
        // clears and rechecks on any dismissal. A hard paywall does so only on success; otherwise
        // it removes the loading and prescreen fragments and finishes. With neither flag set, no
        // callback is assigned.
        if (fragment is SubscriptionFragment) {
            val softPaywall = lessonViewModel.showBasicPaywall.value ?: false
            val hardPaywall = lessonViewModel.showPremiumPaywall.value ?: false
            if (softPaywall) {
                fragment.dismissCallback = { _ ->
                    Logger.instance.log("softPaywall subscription callback")
                    lessonViewModel.clearPaywall()
                    checkStartConditions()
                }
            } else if (hardPaywall) {
                fragment.dismissCallback = { success ->
                    if (success) {
                        Logger.instance.log("hardPaywall subscription success callback")
                        lessonViewModel.clearPaywall()
                        checkStartConditions()
                    } else {
                        Logger.instance.log("hardPaywall subscription not-achieved callback")
                        hidePrescreen()
                        hideLoadingLesson()
                        finish()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The token refresh runs in lessonViewModel.scope rather than lifecycleScope, every time
        // the activity starts.
        lessonViewModel.scope.launch {
            refreshTokenCoroutine()
        }
    }

    override fun onResume() {
        super.onResume()
        checkAndStartAudioEngine()
    }

    /**
     * Opens the lesson's audio I/O and reruns the start checks. When the engine can't start, the
     * failure is reported and the audioEngineProblem dialog offers to try again.
     */
    fun checkAndStartAudioEngine() {
        val result = audioViewModel.audioEngine.start()
        if (!result.isSuccess) AudioErrorReporter(result)
        // Started: the start checks run again; not started: the audioEngineProblem dialog, whose
        // button tries again.
        LessonCallbacks(this, 4)(result.isSuccess)
    }

    /** The granted answer of the microphone request SongScreenCallbacks kind 2 makes. */
    fun onMicPermissionGranted() = lessonViewModel.setPermissionGranted()

    override fun onDestroy() {
        Logger.instance.log("onDestroy")
        super.onDestroy()
    }

    companion object {
        /**
         * Matches the calibration result in onActivityResult.
         */
        private const val REQUEST_CODE_CALIBRATION = 55
    }
}
