package app.settings

import androidx.lifecycle.MutableLiveData

/**
 * State for [SettingsViewModel]
 *
 */
data class SettingsViewState(
        val isAccountSelected: MutableLiveData<Boolean> = MutableLiveData(),
        val isSupportSelected: MutableLiveData<Boolean> = MutableLiveData(),
        val isTroubleShootingSelected: MutableLiveData<Boolean> = MutableLiveData(),
        val isAudioSettingsSelected: MutableLiveData<Boolean> = MutableLiveData()
)
