/*
 * Handles a second button's clicks for the lesson screens, with the id choosing the owner cast:
 * id 2 shows a hint on a PreScreenFragment and id 3 adds the notation guide for the lesson's tab
 * screen. The record screen, the share sheet and visual calibration wire their branches of this
 * R8-merged class themselves.
 */
package app.record

import android.view.View
import androidx.fragment.app.Fragment
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import app.lesson2.PreScreenAltFactory
import app.lesson2.PreScreenFragment
import app.lesson2.ViewTabFragment

// actionId selects which kind of fragment owner is and what the click does
class RecordInfoClickListener(val actionId: Int, val owner: Fragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionId) {
            // Id 0 was the record screen's first button; RecordFragment wires that click itself.
            // Id 1 was the share sheet's campaign-terms link; ShareVideoSheet wires that click itself.
            2 -> {
                val preScreenFragment = owner as PreScreenFragment
                preScreenFragment.showImageHint("occl1_1_2_c_g")
            }
            3 -> {
                val lessonFragment = owner as ViewTabFragment
                val supportFragmentManager =
                    lessonFragment.requireActivity().supportFragmentManager
                // Uses the activity's fragment manager rather than the fragment's, so the guide is
                // placed at activity level.
                FragmentNavigator.addFragmentIfAbsent(
                    supportFragmentManager,
                    DialogType.NOTATION_GUIDE,
                    null,
                    PreScreenAltFactory
                )
            }
            // Any other id was the visual calibration's close button; VisualCalibrationFragment
            // wires that click itself.
        }
    }
}
