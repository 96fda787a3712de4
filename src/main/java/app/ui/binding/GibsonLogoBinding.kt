/*
 * View binding of the splash loading overlay (layout gibson_logo): the logo, the spinner, the
 * loading word and the progress bar.
 */
package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsaria.amped.R

class GibsonLogoBinding(
    private val root: FrameLayout,
    val ivGibsonLogo: ImageView,
    val loadingAnim: ProgressBar,
    val tvLoading: TextView,
    val progressVideo: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = root

    companion object {
        fun bind(view: View): GibsonLogoBinding = GibsonLogoBinding(
            view as FrameLayout,
            view.findViewById<ImageView>(R.id.ivGibsonLogo)!!,
            view.findViewById<ProgressBar>(R.id.loadingAnim)!!,
            view.findViewById<TextView>(R.id.tvLoading)!!,
            view.findViewById<View>(R.id.progressVideo)!!,
        )
    }
}
