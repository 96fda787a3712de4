/*
 * Supplies the five pages of a ViewPager2 result screen, building each page's fragment when the
 * pager asks for its position and recording each built instance in a position-keyed map.
 */
package app.result

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.compose.AchievementFragment
import app.pager.SessionFragment
import app.result.click.SongResultFragment
import app.troubleshoot.ShareFragment
import skills.SkillsListFragment

class ResultPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    private val fragments = SparseArray<Fragment>()
    var currentPage: Int = 0

    /**
     * Must stay in step with the branches of createFragment, because any position of five or more
     * reaches the throwing else branch.
     */
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> SongResultFragment()
            1 -> SessionFragment()
            2 -> AchievementFragment()
            3 -> SkillsListFragment()
            4 -> ShareFragment()
            else -> throw Exception("More than 5 screens not supported.")
        }
        // Store the instance in the SparseArray, associated with its position
        fragments.put(position, fragment)
        return fragment
    }

}
