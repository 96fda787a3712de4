/*
 * Holds whether the mixer is enabled.
 */
package app.mixer

import androidx.lifecycle.MutableLiveData

interface MixerStateHolder {
    val enabledState: MutableLiveData<Boolean>
}
