/*
 * Keeps the settings view model's page flags in step with the pager: a swipe to a page selects
 * that page (0 account, 1 support, 2 troubleshooting, 3 audio), which the page observers act on.
 */
package app.settings

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(private val fragment: SettingsFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val state = fragment.viewModel.state
        state.isAccountSelected.value = position == 0
        state.isSupportSelected.value = position == 1
        state.isTroubleShootingSelected.value = position == 2
        state.isAudioSettingsSelected.value = position == 3
    }
}
