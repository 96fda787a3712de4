/*
 * One click listener class that runs one of two actions on its target, chosen by kind (the
 * dropdown-popup toggle that R8 merged in from the material library stays with the library).
 */
package app.ui.dropdown

import android.view.View
import app.calibration2.CalibrationIntroFragment

class DispatchingClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The target must match kind, or the cast throws; a fragment with no activity finishes
        // nothing.
        when (kind) {
            else -> {
                val fragment = target as CalibrationIntroFragment
                fragment.activity?.finish()
            }
        }
    }
}
