/*
 * Click handler for a pre-screen view: kind 0 shows one image hint, and any other kind opens hint
 * dialog 3.
 */
package app.lesson2

import android.view.View

class ThirdOcclusionClickListener(
    private val owner: PreScreenFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.showImageHint("occl9_2_1_em_d_am_c")
            else -> owner.showHintDialog(3)
        }
    }
}
