/*
 * Click handler chosen by type: 0x0 posts true to prescreenParentVm.events, and any other value
 * shows a fixed image hint.
 */
package app.lesson2

import android.view.View

class PrescreenActionClickListener(
    private val prescreenFragment: PreScreenFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0x0 -> {
                prescreenFragment.prescreenParentVm.events.setValue(true)
            }

            else -> {
                prescreenFragment.showImageHint("occl3_2_1_g_d")
            }
        }
    }
}
