/*
 * View binding of fragment_guides: the root and the close button the guides dialog wires up.
 */
package app.databinding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

class FragmentGuidesBinding(
    private val rootView: FrameLayout,
    val close: MaterialButton,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
