/*
 * Click handler for a pre-screen view. Kind 0 opens the notation guide through FragmentNavigator,
 * using the pre-screen alternate factory and the activity's fragment manager. Any other kind
 * toggles playback.
 */
package app.lesson2

import android.view.View
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator

class NotationGuideClickListener(
    private val owner: PreScreenFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> FragmentNavigator.addFragmentIfAbsent(owner.requireActivity().supportFragmentManager, DialogType.NOTATION_GUIDE, null, PreScreenAltFactory)
            else -> PreScreenFragment.togglePlayback(owner)
        }
    }
}
