/*
 * Connects an AudioEngineHolder to the tuner UI. The init block collects the engine's result,
 * selected-string, in-tune-cents and error flows into LiveData for observers. The selected tuning
 * index is a StateFlow seeded from TuningSettings. selectedTuningOption is derived from it by
 * lookup in the engine's tuning options. Saving an index writes preferences and settings, while
 * refreshSelectedString pulls the stored index back into the flow.
 */
package app.tuner2

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.playground.TargetDistance
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.AudioEngineError
import com.lorsaria.amped.audioengine.TuningOption
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import placeholder.AudioEngineHolder
import com.lorsaria.amped.core.MyApp.AppAccessor.appPreferences
import settings.TuningSettings

/**
 * The buffer size, sample rate and input device id are passed straight to the AudioEngineHolder,
 * and the context is used only to create the tone player.
 */
class TunerViewModel(context: Context, bufferSize: Int, sampleRate: Int, inputDeviceId: Int) :
    TunerViewModelBase() {
    val audioEngine = AudioEngineHolder(bufferSize, sampleRate, inputDeviceId)
    val tunerResult = MutableLiveData<TargetDistance?>()
    private val _selectedString = MutableLiveData<Int>()
    val selectedString: LiveData<Int> = _selectedString

    /** The selected string as the tuner's string pager sets it when its page changes. */
    val selectedStringState: MutableLiveData<Int> get() = _selectedString

    /** Whether the string pager can be swiped (not while a tuning option is being chosen). */
    val scrollEnabledState = ScrollEnabledState()
    private val _inTuneCents = MutableLiveData<Float>()
    val inTuneCents: LiveData<Float> = _inTuneCents
    private val _engineError = MutableLiveData<AudioEngineError>()
    val engineError: LiveData<AudioEngineError> = _engineError
    private val tuningSettings = TuningSettings(MyApp.appPreferences())
    val tuningOptions = audioEngine.preferences.tuningOptions

    private val _selectedTuningIndex = MutableStateFlow(
        tuningSettings.selectedTuningIndex.value
    )
    val selectedTuningIndex = _selectedTuningIndex.asStateFlow()
    val tuningState: StateFlow<Int> =
        tuningSettings.tuningState
    /**
     * Shared eagerly, so a value is always readable. The index must lie within tuningOptions; for
     * example, index 2 yields tuningOptions[2].
     */
    val selectedTuningOption = _selectedTuningIndex.map { tuningOptions[it] }
        .stateIn(viewModelScope, SharingStarted.Eagerly, tuningOptions[tuningSettings.selectedTuningIndex.value])
    val isToggled = MutableLiveData(false)
    val tuningOptionSelection = MutableLiveData<TuningOption>()
    /**
     * Created on first access to tonePlayer.value.
     */
    private val tonePlayer = kotlin.lazy { MediaPlayer.create(context, R.raw.system_tones_01) }

    override fun onCleared() {
        audioEngine.preferences.release()
        tonePlayer.value?.release()
    }

    init {
        viewModelScope.launch {
            audioEngine.tunerResult.collect {
                // postValue may be called from any thread, and only the latest pending value is
                // delivered. The other collectors assign value directly on the viewModelScope
                // dispatcher.
                tunerResult.postValue(it)
            }
        }
        viewModelScope.launch {
            audioEngine.selectedString.collect {
                _selectedString.value = it
            }
        }
        viewModelScope.launch {
            audioEngine.selectedStringInTuneCents.collect {
                _inTuneCents.value = it
            }
        }
        viewModelScope.launch {
            audioEngine.engineError.collect {
                _engineError.value = it
            }
        }
    }

    fun refreshSelectedString() {
        // Copying the stored index into the StateFlow re-derives selectedTuningOption. An
        // unchanged index emits nothing, because StateFlow skips equal values.
        _selectedTuningIndex.value = (tuningSettings.selectedTuningIndex.value)
    }

    fun saveSelectedString(i: Int) {
        val pref = tuningSettings.appPreferences.pref
        val editor = pref.edit()
        editor.putInt("", i)
        // commit writes synchronously, so the preference is stored before the settings state
        // changes.
        editor.commit()
        // This leaves _selectedTuningIndex untouched, so refreshSelectedString must be called
        // afterwards for selectedTuningOption to follow.
        tuningSettings.selectedTuningIndex.value = i
    }

    /** The home's tuner route is shown: the stored tuning becomes the active one again. */
    fun navigateToTuner() = refreshSelectedString()

    /** Stores option i as the tuning and makes it the active one. */
    fun selectOption(i: Int) {
        saveSelectedString(i)
        refreshSelectedString()
    }

    /** Makes option i the active tuning without storing it. */
    fun activateOption(i: Int) {
        _selectedTuningIndex.value = i
    }

    fun selectStringIfIdle(i: Int) {
        // Selections are dropped while resetTrigger is true, which is its initial value.
        if (resetTrigger.value == false) {
            stringSelection.value = i
        }
    }

    companion object {
        /**
         * Maps string positions 0 to 5 to their icons. null or any other value gets the auto icon.
         */
        fun stringIconResource(s: Int?): Int {
            return when (s) {
                0 -> R.drawable.ic_tuner_param6_on_loud
                1 -> R.drawable.ic_tuner_param2_on_loud
                2 -> R.drawable.ic_tuner_param5_on_loud
                3 -> R.drawable.ic_tuner_param3_on_loud
                4 -> R.drawable.ic_tuner_param1_on_loud
                5 -> R.drawable.ic_tuner_param4_on_loud
                else -> R.drawable.ic_tuner_param_auto_on_loud
            }
        }
    }
}
