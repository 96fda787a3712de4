/*
 * View binding of the lesson's pre-screen pager (layout prescreen_pager): the pager, the progress
 * over its pages, the next button and the cue image behind it.
 */
package app.ui.binding

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

class PrescreenPagerBinding(
    private val root: ConstraintLayout,
    val backgroundImage: ImageView,
    val iconImage: ImageView,
    val progressBar: ProgressBar,
    val pager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
