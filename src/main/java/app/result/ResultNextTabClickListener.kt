/*
 * Advances the result pager one page, capped at page 4: from page 3 a click goes to 4, while on
 * page 4 it does nothing.
 */
package app.result

import android.view.View
import app.ui.binding.ActivityBinding
import com.lorsaria.amped.result.ResultActivity

class ResultNextTabClickListener(
    val activity: ResultActivity,
    val binding: ActivityBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val nextPage = this.activity.pagerAdapter.currentPage + 1
        if (nextPage <= 4) {
            this.binding.viewPager.setCurrentItem(this.activity.pagerAdapter.currentPage + 1, true)
        }
    }
}
