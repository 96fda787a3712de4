/*
 * Click handler for a pre-screen view: kind 0 shows one image hint, and any other kind opens hint
 * dialog 1.
 */
package app.lesson2

import android.view.View

class OcclusionClickListener(
    private val owner: PreScreenFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.showImageHint("occl9_2_1_em_am_d_g")
            else -> owner.showHintDialog(1)
        }
    }
}
