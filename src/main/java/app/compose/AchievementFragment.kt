/*
 * Pager page with the achievements: a compose view showing the awards tab content.
 */
package app.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.home.compose.AwardsTabContent
import app.pager.BasePagerFragment

class AchievementFragment : BasePagerFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AwardsTabContent() }
        }
}
