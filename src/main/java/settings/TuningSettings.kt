/*
 * The tuner's stored tuning choice: the selected tuning index, read from the app preferences
 * (the tuner writes it back under the same key), and its state for observers.
 */
package settings

import com.lorsaria.amped.core.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TuningSettings(val appPreferences: AppPreferences) {
    val selectedTuningIndex = MutableStateFlow(appPreferences.pref.getInt("", 0))
    val tuningState: StateFlow<Int> = selectedTuningIndex.asStateFlow()
}
