/*
 * Keeps the settings view model's page flags in step with the pager: once the pager comes to rest
 * on a page (a swipe, or a tab's scroll), that page is selected (0 account, 1 support,
 * 2 troubleshooting, 3 audio), which the page observers act on. Waiting for the rest keeps their
 * setCurrentItem from cutting into the pager's own scroll, which would carry it past the page.
 */
package app.settings

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(private val fragment: SettingsFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state != ViewPager2.SCROLL_STATE_IDLE) return
        val position = fragment.binding?.pager?.currentItem ?: return
        val flags = fragment.viewModel.state
        flags.isAccountSelected.value = position == 0
        flags.isSupportSelected.value = position == 1
        flags.isTroubleShootingSelected.value = position == 2
        flags.isAudioSettingsSelected.value = position == 3
    }
}
