/*
 * Dispatches clicks from the lesson screens through one listener class, where the id given at
 * construction fixes both how owner is cast and which action runs: id 2 shows a hint on a
 * PreScreenFragment, and any other id leaves the lesson's tab screen. The record screen and the
 * share sheet wire their branches of this R8-merged class themselves. A mismatched id and owner
 * fails with a ClassCastException only at click time.
 */
package app.record

import android.view.View
import androidx.fragment.app.Fragment
import app.lesson2.PreScreenFragment
import app.lesson2.ViewTabFragment

// actionId selects which kind of fragment owner is and what the click does
class RecordScreenClickListener(val actionId: Int, val owner: Fragment): View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionId) {
            // Id 0 was the record screen's second button; RecordFragment wires that click itself.
            // Id 1 was the share sheet's back button; ShareVideoSheet wires that click itself.
            2 -> {
                val preScreenFragment = owner as PreScreenFragment
                preScreenFragment.showImageHint("occl1_1_2_c_em")
            }
            else -> {
                // Any id other than 0, 1 or 2 lands here, so the owner must then be a
                // ViewTabFragment.
                val lessonFragment = owner as ViewTabFragment
                lessonFragment.gameViewModel.isLoading.setValue(false)
                lessonFragment.requireActivity().onBackPressed()
            }
        }
    }
}
