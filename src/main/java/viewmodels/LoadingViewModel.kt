/*
 * Drives a lesson's loading screen through SingleEventLiveData events, MutableLiveData flags and
 * Compose state that the screen observes. On creation it loads the info boxes from the local data
 * store and fills imagePaths with ten level-complete image paths under the content host.
 * fetchPaywall either raises the premium or basic paywall event or ends loading. initGameData
 * follows internet status: when online it starts a LessonLoader for the lesson reference, and
 * otherwise it sets errorState. FunctionObserver adapts a Kotlin function to a LiveData Observer.
 */
package viewmodels

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import components.Prompt
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.audio.ui.UploadViewModel
import app.dialog.Failure
import app.dialog.Failure.NetworkFailure
import app.dialog.Failure.ValidationFailure
import app.flow.NoInternetException
import app.gamedata.sync.contentHost
import app.livedata.SingleEventLiveData
import app.repository.InfoBoxRepository
import app.repository.LessonRepository
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.lorsaria.amped.R
import logging.Logger
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.gamemodels.datamodel.LessonGameData
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.plist_models.models.InfoBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import network.InternetHelper
import app.network.InternetStatus
import app.home.ui2.ErrorCode
import app.home.ui2.LessonLoader
import java.net.SocketTimeoutException
import kotlin.jvm.internal.FunctionAdapter
import lesson.flow.PaywallInfoCoroutine

class LoadingViewModel(
    private val repository: LessonRepository,
    val lessonActivityData: LessonActivityData,
    private val internetHelper: InternetHelper
) : UploadViewModel() {

    val showBasicPaywall = SingleEventLiveData<Boolean>()
    val showPremiumPaywall = SingleEventLiveData<Boolean>()
    /**
     * Starts true so the screen opens in its loading state; in this class only clearPaywall sets
     * it back to false.
     */
    val isLoading = SingleEventLiveData<Boolean>().apply { setValue(true) }
    val gameData = MutableLiveData<LessonGameData?>()
    val prescreenFinished = SingleEventLiveData<Boolean>()
    val navigateBack = SingleEventLiveData<Boolean>()
    val showNoInternet = SingleEventLiveData<Boolean>()
    val showLessonError = SingleEventLiveData<Boolean>()
    val showLoadingFinished = SingleEventLiveData<Boolean>()

    val showPrescreen = MutableLiveData<Boolean>().apply { value = false }
    val loadFailed = MutableLiveData<Boolean>().apply { value = false }
    val showRetry = SingleEventLiveData<Boolean>().apply { setValue(false) }
    val flagEvent = SingleEventLiveData<Boolean>()
    val otherFlagEvent = SingleEventLiveData<Boolean>()
    val flagPair = MediatorLiveData<Pair<Boolean, Boolean>>()
    var infoBoxes: List<InfoBox>? = null

    /**
     * Flags the lesson screen reads in its start checks: the lesson started, a restart through
     * the splash screen, the speaker confirmed in the headphone dialog, the end of a prescreen's
     * audio and the loading screen in front.
     */
    val lessonStarted = MutableLiveData<Boolean>()
    val restartActivity = MutableLiveData<Boolean>()
    val headphonesConfirmed = MutableLiveData<Boolean>()
    val audioCompleted = MutableLiveData<Boolean>()
    val loadingForeground = MutableLiveData<Boolean>()

    /**
     * A Compose snapshot list, so the screen recomposes when init clears it and adds the image
     * paths.
     */
    val imagePaths = mutableStateListOf<String>()

    /**
     * Null means no error; initGameData stores a NetworkFailure or ValidationFailure here for the
     * screen to show.
     */
    val errorState = mutableStateOf<Failure?>(null)

    /** The error under the name the loading screen's retry clears it by. */
    val errorFlow: MutableState<Failure?> get() = errorState

    /** The loading screen's images under the name the screen reads them by. */
    val imageUrls: SnapshotStateList<String> get() = imagePaths

    /** True once the lesson's game data and audio are loaded. */
    val isLoaded = MutableLiveData<Boolean>()

    /** A prompt to show before the lesson starts, if there is one. */
    val prompt = mutableStateOf<Prompt?>(null)

    /** An audio lesson has been played through: its screen exits. */
    val lessonLoaded = SingleEventLiveData<Boolean>()

    /** Shows the pulsing cue on the pre-screen's next button. */
    val cueVisible = MutableLiveData<Boolean>()

    val scope = CoroutineScope(Dispatchers.IO) + Job()

    init {

        val storageRef = Firebase.storage.reference

        // Load the info boxes, then build the level-complete image paths.
        viewModelScope.launch {
            // Both init and initGameData run this check, so whichever runs while infoBoxes is
            // still null reads the first value of the InfoBoxRepository flow. The cast requires
            // localDataStore's value to be an InfoBoxRepository, or it throws ClassCastException.
            if (infoBoxes == null) {
                withContext(Dispatchers.Default) {
                    infoBoxes = (MyApp.getInstance().localDataStore.value as InfoBoxRepository).infoBoxes.first()
                }
            }

            withContext(Dispatchers.Default){
                val contentPath = contentHost()
                imagePaths.clear()
                // The range 1..10 is inclusive, giving exactly ten paths ending
                // level-complete_1.png through level-complete_10.png. They are appended straight
                // after contentHost(), so any separator must come from that value.
                for (i in 1..10) {
                    val imgPath = "${contentPath}app-ui/levels/level-complete_${i}.png"
                    imagePaths.add(imgPath)
                }


            }


        }


    }

    /**
     * The single path out of loading when no paywall applies; it is called for disabled paywalls,
     * debug mode and free access.
     */
    fun clearPaywall() {
        Logger.debug("clearPaywallFlow")
        //clear paywall
        isLoading.setValue(false)
    }

    /**
     * Checks run in order: paywalls disabled clears loading at once, then debug clears loading
     * inside the coroutine, and otherwise the first non-null PaywallInfo decides. Failures go to
     * errors, not to errorState.
     */
    fun fetchPaywall(
        isDebug: Boolean
    ) {
        val appAccessor = MyApp.getInstance()
        if (appAccessor.syncDataStore.isFreeUser()) {
            viewModelScope.launch {
                try {
                    if (isDebug) {
                        clearPaywall()
                        return@launch
                    }

                    // flatMapLatest swaps to the flow built by PaywallInfoCoroutine for each new
                    // internet status and drops the previous one. filterNotNull and first then
                    // suspend until one non-null info arrives and cancel the upstream.
                    val paywallInfo = repository.internetHelper.observeInternetStatus()
                        .flatMapLatest(PaywallInfoCoroutine(repository, null))
                        .filterNotNull()
                        .first()

                    Logger.debug("paywall info $paywallInfo")


                    // Premium is checked first, so when both apply only showPremiumPaywall fires.
                    // Each branch returns, which leaves isLoading true while a paywall is shown.
                    if (paywallInfo.needsPremiumPaywall()) {
                        showPremiumPaywall.setValue(true)
                        return@launch
                    }


                    if (paywallInfo.needsBasicPaywall()){
                        showBasicPaywall.setValue(true)
                        return@launch
                    }

                    clearPaywall()
                } catch (ex: Throwable) {
                    // The flag is true only for NoInternetException or SocketTimeoutException.
                    // postValue sends the pair of flag and exception to errors.
                    val showBackButton = ex is NoInternetException || ex is SocketTimeoutException
                    errors.postValue(Pair(showBackButton, ex))
                    Logger.error("paywall error $ex")

                }

            }

        } else {
            clearPaywall()
        }


    }

    /** The prompt was confirmed: it is not shown again. */
    fun confirmPrompt(context: Context) {
        prompt.value = null
    }

    /** The loading screen is done: the lesson may start. */
    fun finishLoading() {
        showLoadingFinished.setValue(true)
    }

    fun setLoadingForeground() {
        loadingForeground.value = true
    }

    fun setLoadingBackground() {
        loadingForeground.value = false
    }

    /**
     * With the microphone allowed the prescreens are shown; without it they are skipped.
     */
    fun setPermissionGranted() {
        Logger.debug("record permission granted")
        showPrescreen.value = true
    }

    fun setPermissionDenied() {
        Logger.debug("record permission denied")
        finishPrescreen()
    }

    fun finishPrescreen() {
        Logger.debug("prescreen finished set to true")
        prescreenFinished.setValue(true)
    }

    fun initGameData(context: Context) {
        viewModelScope.launch {

            if (infoBoxes == null) {
                withContext(Dispatchers.Default) {
                    infoBoxes = (MyApp.getInstance().localDataStore.value as InfoBoxRepository).infoBoxes.first()
                }
            }

            // The collect only ends when viewModelScope is cancelled, so every status emission is
            // handled, and each Available event builds and starts a new LessonLoader.
            withContext(Dispatchers.IO) {
                // The check emits once when online and throws NoInternetException when offline;
                // both outcomes arrive here as an InternetStatus.
                internetHelper.observeInternetStatus()
                    .map<Unit, InternetStatus> { InternetStatus.Connected(it) }
                    .catch { emit(InternetStatus.LogoutError(it)) }
                    .collect { event ->
                    Logger.debug("internet available event $event")

                    when (event) {
                        is InternetStatus.Connected -> {
                            val lessonRef = lessonActivityData.lessonData.lessonRef
                            if (lessonRef != null) {


                                val onSuccess = LessonLoadSuccessCallback(lessonRef, this@LoadingViewModel)

                                val onError = LessonLoadErrorCallback(lessonRef, this@LoadingViewModel)

                                val loader = LessonLoader(context, lessonRef, onSuccess, onError)

                                // The loader runs in its own viewModelScope coroutine through
                                // ResumeSessionCoroutine, so the status collection keeps running
                                // while the lesson loads.
                                viewModelScope.launch { ResumeSessionCoroutine(loader)() }


                            } else {
                                // A lesson without a reference cannot be fetched; the failure
                                // records LESSON_LOADING_URL_NOT_FOUND with the lesson id in desc.
                                errorState.value = NetworkFailure(
                                    failureReason = ErrorCode.LESSON_LOADING_URL_NOT_FOUND,
                                    message = "lessonRef is null for ${lessonActivityData.lessonData.id}",
                                    errorMessageResourceId = R.string.generic_error_dialog_body,
                                    titleResourceId = R.string.generic_error_dialog_title,
                                    secondaryTextResourceId = R.string.privacy_policy_hyperlink
                                )
                            }


                        }

                        is InternetStatus.LogoutError -> {
                            // LogoutError maps to NO_INTERNET_CONNECTION. The !! throws if
                            // NoInternetException.message is null, and statuses other than these
                            // two are ignored.
                            errorState.value = ValidationFailure(
                                failureReason = ErrorCode.NO_INTERNET_CONNECTION,
                                message = NoInternetException.message!!,
                                rawErrorMessage = -1
                            )

                        }
                        // Idle and Loading carry no result for the loader.
                        else -> {}


                    }


                }
            }
        }


    }


    /**
     * Wraps a (T) -> Unit as an Observer. Because equality and hash follow the wrapped function,
     * two wrappers of the same function count as the same observer in LiveData's observer map.
     */
    class FunctionObserver<T>(
        private val function: Function1<T, Unit>,
    ) : Observer<T>, FunctionAdapter {

        override fun onChanged(value: T) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            // Any Observer that is also a FunctionAdapter compares equal when its delegate is the
            // same function, whatever its own class.
            return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            // Hashes the wrapped function, keeping hashCode consistent with equals.
            return function.hashCode()
        }
    }

}
