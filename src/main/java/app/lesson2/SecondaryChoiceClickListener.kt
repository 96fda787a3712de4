/*
 * Counterpart of PrimaryChoiceClickListener for the secondary side: the secondary button gets
 * white text on green, the primary goes back to green text on grey, the section list is hidden and
 * the overlay image is shown.
 */
package app.lesson2

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import android.view.View
import app.ui.binding.PrescreenBinding
import com.lorsaria.amped.R

class SecondaryChoiceClickListener(
    private val lessonFragment: PrescreenFragment,
    private val binding: PrescreenBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(binding.secondaryButton) {
            setTextColor(ContextCompat.getColor(lessonFragment.requireContext(), R.color.text_white))
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(lessonFragment.requireContext(), R.color.system_green))
        }
        with(binding.primaryButton) {
            setTextColor(ContextCompat.getColor(lessonFragment.requireContext(), R.color.discreet_green))
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(lessonFragment.requireContext(), R.color.smoke_grey))
        }
        // Together with the primary handler, this keeps exactly one of the list and the overlay
        // visible.
        binding.recyclerView.visibility = View.GONE
        binding.overlayImage.visibility = View.VISIBLE
    }
}
