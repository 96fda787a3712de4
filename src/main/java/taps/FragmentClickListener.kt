/*
 * Click listener of the troubleshooting page's buttons, chosen by kind. Kind 2 opens the visual
 * calibration.
 */
package taps

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val intent = Intent("action.visualcalibration.open")
                intent.setPackage(fragment.requireContext().packageName)
                fragment.startActivity(intent)
            }
        }
    }
}
