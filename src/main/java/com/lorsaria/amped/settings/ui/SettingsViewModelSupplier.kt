/*
 * Lambda-style supplier that SettingsActivity passes into ProviderBuilder.
 */
package com.lorsaria.amped.settings.ui

import app.conduct.CommunitySettingsViewModel

// Creates the settings view model from the activity's repository.
class SettingsViewModelSupplier(private val settingsActivity: SettingsActivity) : () -> Any {
    /**
     * Reads deviceRepository when invoked, not when the supplier is constructed.
     */
    override fun invoke() =
            CommunitySettingsViewModel(settingsActivity.deviceRepository.value)
}
