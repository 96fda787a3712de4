/*
 * Owns the settings view state and offers two helpers that make exactly one page flag true and the
 * other three false.
 */
package app.settings

import androidx.lifecycle.ViewModel

/**
 * Holds which settings page is selected in [SettingsFragment]
 *
 */
class SettingsViewModel : ViewModel() {

    val state = SettingsViewState()

    /**
     * Starts with the account page selected, so a fresh screen opens on page 0.
     */
    init {
        showAccountSettings()
    }

    fun showAccountSettings() {
        state.isAccountSelected.value = true
        state.isSupportSelected.value = false
        state.isTroubleShootingSelected.value = false
        state.isAudioSettingsSelected.value = false
    }

    fun showAudioSettings() {
        state.isAccountSelected.value = false
        state.isSupportSelected.value = false
        state.isTroubleShootingSelected.value = false
        state.isAudioSettingsSelected.value = true
    }
}
