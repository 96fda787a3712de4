/*
 * Click handler for the primary side of a two-button choice on the prescreen: the primary button
 * gets white text on green, the secondary gets green text on grey, the section list is shown and
 * the overlay image is hidden.
 */
package app.lesson2

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import android.view.View
import app.ui.binding.PrescreenBinding
import com.lorsaria.amped.R

class PrimaryChoiceClickListener(
    private val lessonFragment: PrescreenFragment,
    private val binding: PrescreenBinding,
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(binding.primaryButton) {
            setTextColor(ContextCompat.getColor(lessonFragment.requireContext(), R.color.text_white))
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(lessonFragment.requireContext(), R.color.system_green))
        }
        with(binding.secondaryButton) {
            setTextColor(ContextCompat.getColor(lessonFragment.requireContext(), R.color.discreet_green))
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(lessonFragment.requireContext(), R.color.smoke_grey))
        }
        // Together with the secondary handler, this keeps exactly one of the list and the overlay
        // visible.
        binding.recyclerView.visibility = View.VISIBLE
        binding.overlayImage.visibility = View.GONE
    }
}
