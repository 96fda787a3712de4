/*
 * Click handler for a pre-screen view: kind 0 shows one image hint, and any other kind opens hint
 * dialog 2.
 */
package app.lesson2

import android.view.View

class SecondOcclusionClickListener(
    private val owner: PreScreenFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.showImageHint("occl9_2_1_em_c_d_am")
            else -> owner.showHintDialog(2)
        }
    }
}
