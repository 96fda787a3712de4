/*
 * Click handler that always shows a single fixed image hint on the pre-screen fragment.
 */
package app.lesson2

import android.view.View

class OwnerClickListener(
    private val owner: PreScreenFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.showImageHint("occl8_2_1_dm_c_am_g")
    }
}
