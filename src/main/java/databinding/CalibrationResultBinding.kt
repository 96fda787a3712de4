/*
 * View binding of the calibration result screen: root, both buttons, image, body and title text.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

class CalibrationResultBinding(
    val rootLayout: ConstraintLayout,
    val primaryButton: MaterialButton,
    val imageView: ImageView,
    val bodyText: TextView,
    val titleText: TextView,
    val secondaryButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
