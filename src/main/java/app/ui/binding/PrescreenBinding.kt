/*
 * View binding of the song-structure pre-screen (layout prescreen): the two choice buttons, the
 * close button, the list of sections and the diagram.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorsaria.amped.R

class PrescreenBinding(
    private val rootView: ConstraintLayout,
    val primaryButton: Button,
    val secondaryButton: Button,
    val settingsButton: ImageView,
    val recyclerView: RecyclerView,
    val overlayImage: ImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun bind(view: View): PrescreenBinding = PrescreenBinding(
            view as ConstraintLayout,
            view.requireViewById(R.id.primary_button),
            view.requireViewById(R.id.secondary_button),
            view.requireViewById(R.id.settings_button),
            view.requireViewById(R.id.recycler_view),
            view.requireViewById(R.id.overlay_image),
        )
    }
}
