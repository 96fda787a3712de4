/*
 * Stops the result activity's animations, then smoothly scrolls the result pager to page 3 when
 * the view is clicked.
 */
package app.result

import android.view.View
import app.ui.binding.ActivityBinding
import com.lorsaria.amped.result.ResultActivity

class ResultTabThreeClickListener(
    val activity: ResultActivity,
    val binding: ActivityBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        this.activity.stopAnimations()
        this.binding.viewPager.setCurrentItem(3, true)
    }
}
