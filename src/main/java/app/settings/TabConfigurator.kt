/*
 * Names the settings tabs in page order: account, support, troubleshooting, audio.
 */
package app.settings

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorsaria.amped.R

/**
 * The fragment is kept only to read its localized strings when the mediator asks for a tab's
 * label.
 */
class TabConfigurator(private val fragment: SettingsFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Any position past 2 takes the audio label, so page 3 and any later page read as audio.
        val title = when (position) {
            0 -> R.string.settings_tab_account
            1 -> R.string.settings_tab_support
            2 -> R.string.settings_tab_troubleshooting
            else -> R.string.settings_tab_audio
        }
        tab.text = fragment.getString(title)
    }
}
