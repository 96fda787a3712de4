/*
 * View binding of the scores dialog (layout progress_dialog): its root, the close button, the
 * three tabs and the pager.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.lorsaria.amped.R

/**
 * Each field is a view looked up under the root once, at inflation; the binding holds nothing
 * beyond these references.
 */
class ProgressDialogBinding(
    val rootLayout: LinearLayout,
    val closeButton: ImageView,
    val bSession: TextView,
    val bAppProgress: TextView,
    val bSkillPics: TextView,
    val pager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        fun inflate(inflater: LayoutInflater): ProgressDialogBinding {
            // With a null parent and attachToRoot false the layout's own root view is returned,
            // and the cast needs it to be a LinearLayout or it throws.
            val root = inflater.inflate(R.layout.progress_dialog, null, false) as LinearLayout
            // Every lookup is forced with !!, so a layout lacking any of the five ids fails here
            // at inflation rather than later on first use.
            return ProgressDialogBinding(
                root,
                root.findViewById<ImageView>(R.id.close_button)!!,
                root.findViewById<TextView>(R.id.b_session)!!,
                root.findViewById<TextView>(R.id.b_app_progress)!!,
                root.findViewById<TextView>(R.id.b_skill_pics)!!,
                root.findViewById<ViewPager2>(R.id.pager)!!,
            )
        }
    }
}
