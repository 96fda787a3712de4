/*
 * Holds the UI state for lesson playback. Positions are kept as integers from 0 to 10000, which
 * map linearly onto durationSeconds. clampToRange converts seconds to that scale, and the
 * getMin/getMax methods convert back. The record methods update LiveData, set lastAdjustment to
 * the first kind of adjustment the user makes, and send AdjustLesson analytics events.
 */
package viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleEventLiveData
import app.media.HeadsetStateTracker
import app.telemetry.AnalyticsTracker
import com.lorsaria.amped.core.MyApp

/**
 * ViewModel for the lesson playback screen.
 */
class LessonPlaybackViewModel : ViewModel() {

    /**
     * minLevel and maxLevel bound the 0–10000 position scale. The helpers below read both with !!,
     * so neither may be null.
     */
    val minLevel: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }
    val maxLevel: MutableLiveData<Int> = MutableLiveData(10000)
    val currentPosition: MutableLiveData<Int> = MutableLiveData(0)
    val jumpPosition: MutableLiveData<Int> = MutableLiveData(0)
    val volumeChanges = SingleEventLiveData<Float>()
    val volume: MutableLiveData<Float> = MutableLiveData()
    val speed: MutableLiveData<Float> = MutableLiveData()
    val sectionIndex: MutableLiveData<Int> = MutableLiveData()
    val selectedSection: MutableLiveData<Int> = MutableLiveData()
    val guideVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val hintVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val controlsVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLessonReady: MutableLiveData<Boolean> = MutableLiveData()
    val isPlaybackActive: MutableLiveData<Boolean> = MutableLiveData()
    val isStarted: MutableLiveData<Boolean> = MutableLiveData()
    val isCompleted: MutableLiveData<Boolean> = MutableLiveData()
    val lastAdjustment: MutableLiveData<AdjustmentKind?> = MutableLiveData(null)
    val dismissEvent = SingleEventLiveData<Boolean>()
    val navigateEvent = SingleEventLiveData<Boolean>()

    /**
     * Must be set before the level conversions are used. With 0, clampToRange divides by zero: 0/0
     * gives NaN, which becomes 0 and is clamped to min, and x/0 gives infinity, which clamps to
     * max.
     */
    var durationSeconds: Float = 0f
    /**
     * Once true, later jumps no longer log analytics or set lastAdjustment.
     */
    var adjustLogged: Boolean = false

    val isGuitarEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val isBackingTrackEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isDebug: Boolean = MyApp.enabled

    /**
     * The start time, in whole seconds, that a seek along the waveform picked (StateLambda kind 3).
     */
    val startTimeState: MutableLiveData<Float> = MutableLiveData(0f)

    /** Rounds a time in seconds to whole seconds. */
    fun roundTime(seconds: Float): Int = Math.round(seconds)

    /**
     * Converts seconds to the scale. For example, with durationSeconds=200, scaledLevel=50 gives
     * 0.25×10000=2500, and min=0, max=10000 keep it at 2500.
     */
    fun clampToRange(scaledLevel: Float): Int {
        val rawValue = ((scaledLevel / durationSeconds) * 10000).toInt()
        val minLevelValue = minLevel.value!!
        val maxLevelValue = maxLevel.value!!
        return maxOf(minLevelValue, minOf(maxLevelValue, rawValue))
    }

    /**
     * This is the inverse of clampToRange. With minLevel=2500 and durationSeconds=200, it returns
     * 50 seconds.
     */
    fun getMinScaledLevel(): Float {
        return (minLevel.value!!.toFloat() / 10000) * durationSeconds
    }

    fun getMaxScaledLevel(): Float {
        return (maxLevel.value!!.toFloat() / 10000) * durationSeconds
    }

    /** True when the lesson plays through the speaker: no headphones are plugged in. */
    fun noHeadphone(): Boolean = HeadsetStateTracker.instance?.isNoHeadphone() ?: true

    fun hasLastAdjustment(): Boolean {
        return lastAdjustment.value != null
    }

    /**
     * jumpPosition always updates, but only the first jump records SCROLLING and sends an event.
     */
    fun recordJump(position: Int) {
        jumpPosition.value = position
        if (!adjustLogged) {
            adjustLogged = true
            // An adjustment already recorded, such as SPEED_CHANGE, is kept.
            if (lastAdjustment.value == null) {
                lastAdjustment.value = AdjustmentKind.SCROLLING
            }
            val params = hashMapOf<String?, String?>("Jump" to "Jump")

            AnalyticsTracker.trackEvent("AdjustLesson", params = params)

        }
    }

    /**
     * Every call sends an event. SPEED_CHANGE is recorded only when slowing below 1.0 and nothing
     * is recorded yet.
     */
    fun recordSpeedChange(speedValue: Float) {
        speed.value = speedValue
        if (lastAdjustment.value == null && speedValue < 1.0f) {
            lastAdjustment.value = AdjustmentKind.SPEED_CHANGE
        }
        val params = hashMapOf<String?, String?>("Speed" to speedValue.toString())

        AnalyticsTracker.trackEvent("AdjustLesson", params = params)
    }

    /**
     * The hint is always hidden. The guide flips only between GONE and VISIBLE; a null or any
     * other value leaves it unchanged.
     */
    fun toggleGuideVisibility() {
        hintVisibility.value = View.GONE
        val current = guideVisibility.value
        if (current != null && current == View.GONE) {
            guideVisibility.value = View.VISIBLE
        } else if (current != null && current == View.VISIBLE) {
            guideVisibility.value = View.GONE
        }
    }
}
