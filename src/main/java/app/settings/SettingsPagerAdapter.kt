/*
 * Feeds a fixed list of prebuilt fragments to a ViewPager2 through the host fragment's child
 * manager and lifecycle.
 */
package app.settings

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Provides fragments for Settings Screen View Pager
 *
 */
class SettingsPagerAdapter(fragment: Fragment, private val fragments: List<Fragment>) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    override fun getItemCount() = fragments.size

    /**
     * Returns the stored instance, not a new one.
     */
    override fun createFragment(position: Int) = fragments[position]
}
