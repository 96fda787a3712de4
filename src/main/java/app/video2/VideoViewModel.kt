/*
 * Holds state for a video lesson screen: loading and saving flags, one-shot result and refresh
 * events, playback timing and the lesson data. Its work runs in a scope built on the background
 * dispatcher. postLessonEvent sends an event through repository and passes the status stream to
 * PostLessonEventCollector, which stores successes via dataStore.
 */
package app.video2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineScopes
import app.flow.FlowException
import app.lesson.models.LessonEventRequest
import app.elvavel.LessonParams
import app.elvavel.Session
import app.livedata.SingleEventLiveData
import app.parsing.utils.PlistUtils
import app.parsing.utils.createUserSessionRepository
import app.progress.ProgressController
import kotlinx.coroutines.launch
import app.repository.UserSessionRepository
import app.flowutil.requestFlow
import app.flowutil.requestFlatFlow
import app.result3.ResultRepository
import app.network.InternetStatus
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.LessonResult
import java.net.SocketTimeoutException
import network.InternetHelper

class VideoViewModel(
    private val repository: ResultRepository? = null
): ViewModel() {
    /**
     * A pair of long timestamps with value equality; hashCode matches equals. Example: (2, 5)
     * hashes to 5 + 2 * 31 = 67.
     */
    class LongPair(val start: Long, val end: Long) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LongPair) return false
            return (start == other.start) && (end == other.end)
        }

        override fun hashCode(): Int =
            end.hashCode() + start.hashCode() * 31

        override fun toString(): String = "" + start + " -> " + end
    }

    val scope = CoroutineScopes.create(
        PlistUtils.newEmptyState().plus(CoroutineDispatchers.background)
    )

    internal val loadingState = MutableLiveData<Boolean>(false)
    internal val savingState = MutableLiveData<Boolean>(false)

    /**
     * The first element is true only for a FlowException or SocketTimeoutException error. The
     * second is the error, or null on success.
     */
    internal val resultEvents = SingleEventLiveData<Pair<Boolean, Throwable?>>()

    internal val refreshEvents = SingleEventLiveData<Boolean?>()

    internal var progress: Float? = null

    @JvmField val pendingEvents = java.util.ArrayList<LongPair>()

    lateinit var lessonData: LessonData

    @JvmField val connectivity = ProgressController()

    /**
     * The Session holds the current time in whole seconds and lessonData.id. Because the block
     * reads lessonData, lessonData must be set by the time the block runs, or it throws.
     */
    @JvmField
    val placeholderResult = lazy<LessonResult> {
                        LessonResult(
                            3,
                            1,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null, Session(
                                System.currentTimeMillis().div(1000),
                                lessonData.id
                            ),
                            null,
                            null,
                            true,
                            "",
                            null,
                            false
                        )
                    }

    val dataStore: UserSessionRepository

    internal var startTime: Long = 0

    internal var endTime: Long = 0

    internal var lastPosition: Long? = null

    /** The lesson this video belongs to, or null when the video is not a lesson. */
    val lesson: LessonData? get() = if (::lessonData.isInitialized) lessonData else null

    /** Fires when the viewer asks to skip the video while online. */
    internal val skippingEvents = SingleEventLiveData<Boolean>()

    fun showSkippingEvent() {
        skippingEvents.setValue(true)
    }

    /** Raises the no-connection dialog the same way a failed connectivity check does. */
    fun showNoConnectionEvent(show: Boolean) {
        resultEvents.setValue(Pair(show, null))
    }

    /**
     * LogoutError statuses give resultEvents.i a pair of (true, error) for FlowException or
     * SocketTimeoutException and (false, error) otherwise. Success gives (false, null). Other
     * statuses give nothing.
     */
    internal fun isInternetAvailable(connectivityChecker: InternetHelper) {
        scope.launch {
            val flow = requestFlatFlow {
                connectivityChecker.observeInternetStatus()
            }

            flow.collect { value ->
                if (value is InternetStatus.LogoutError) {
                    val e: Throwable = value.cause
                    resultEvents.postValue(Pair(
                        e is FlowException || e is SocketTimeoutException, e))
                } else if (value is InternetStatus.Connected) {
                    resultEvents.postValue(Pair(false, null))
                }
            }
        }
    }

    init {
        // dataStore is built here rather than passed in, so every instance has one, while
        // repository may be null.
        dataStore = createUserSessionRepository(MyApp.Companion)
    }

    @JvmName("postLessonEvent")
    fun postLessonEvent(
        event: LessonEventRequest,
        params: LessonParams
    ) {
        scope.launch {
            val flow = requestFlatFlow {
                // repository defaults to null, so this needs a view model built with one or the !!
                // throws inside the launched coroutine.
                repository!!.updateLessonEventResult(
                    lessonData.id, event, false
                )
            }
            // The collector carries params so a success can be stored against params.lessonId.
            flow.collect(
                PostLessonEventCollector(
                    this@VideoViewModel, params
                )
            )
        }
    }
}
