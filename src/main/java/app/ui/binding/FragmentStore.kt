/*
 * View binding of the calibration screen: its root layout, the close button and the next button.
 * (The R8-merged copy of androidx.fragment.app.FragmentStore that shared this class stays out; the
 * real library class does that work.)
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBinding

class FragmentStore : ViewBinding {
    @JvmField
    val storage: ConstraintLayout

    @JvmField
    val fragmentMap: ImageView

    @JvmField
    var nonConfig: MaterialButton

    /** The next button, as CalibrationFragment names it. */
    val owner: MaterialButton
        get() = nonConfig

    constructor(imageView: ImageView, rootView: ConstraintLayout, button: MaterialButton) {
        this.storage = rootView
        this.fragmentMap = imageView
        this.nonConfig = button
    }

    override fun getRoot(): View {
        return storage as ConstraintLayout
    }
}
