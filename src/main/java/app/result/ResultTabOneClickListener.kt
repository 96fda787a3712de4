/*
 * Stops the result activity's animations, then smoothly scrolls the result pager to page 1 when
 * the view is clicked.
 */
package app.result

import android.view.View
import app.ui.binding.ActivityBinding
import com.lorsaria.amped.result.ResultActivity

class ResultTabOneClickListener(
    val activity: ResultActivity,
    val binding: ActivityBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        this.activity.stopAnimations()
        this.binding.viewPager.setCurrentItem(1, true)
    }
}
