/*
 * Click listener of the troubleshooting page's buttons, chosen by index. Index 1 opens the audio
 * calibration.
 */
package clicks

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

class IndexedClickListener(private val index: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            1 -> {
                val intent = Intent("action.audiocalibration.open")
                intent.setPackage(fragment.requireContext().packageName)
                fragment.startActivity(intent)
            }
        }
    }
}
