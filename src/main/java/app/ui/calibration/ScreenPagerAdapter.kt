/*
 * Pager adapter with exactly three screens, session, achievement and skills list, each created on
 * demand for its position. Every created fragment is also stored in fragments under its position,
 * replacing any earlier one, so the live page for an index can be looked up later.
 */
package app.ui.calibration

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.compose.AchievementFragment
import app.pager.BasePagerFragment
import app.pager.SessionFragment
import skills.SkillsListFragment

class ScreenPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragments = SparseArray<BasePagerFragment>()

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        var fragment : BasePagerFragment
        // Positions outside 0 to 2 throw, and getItemCount keeps the pager within that range.
        when(position) {
            0 -> {
                fragment = SessionFragment()
            }
            1 -> {
                fragment = AchievementFragment()
            }
            2 -> {
                fragment = SkillsListFragment()
            }
            else -> throw Exception("More than 3 screens not supported.")
        }

        fragments.put(position, fragment)

        return fragment
    }
}
