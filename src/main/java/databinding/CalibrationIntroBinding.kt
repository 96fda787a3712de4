/*
 * View binding of the calibration intro: its root layout, the close image and the action button.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

class CalibrationIntroBinding(
    val closeImage: ImageView,
    val rootLayout: ConstraintLayout,
    val actionButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
