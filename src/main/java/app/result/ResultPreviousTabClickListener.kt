/*
 * Moves the result pager back one page using the adapter's currentPage; on page 0 the click is
 * ignored, so the index never goes below zero.
 */
package app.result

import android.view.View
import app.ui.binding.ActivityBinding
import com.lorsaria.amped.result.ResultActivity

class ResultPreviousTabClickListener(
    val activity: ResultActivity,
    val binding: ActivityBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (this.activity.pagerAdapter.currentPage > 0) {
            this.binding.viewPager.setCurrentItem(this.activity.pagerAdapter.currentPage - 1, true)
        }
    }
}
