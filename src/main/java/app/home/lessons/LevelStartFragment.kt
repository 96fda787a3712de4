/*
 * Dialog fragment for the level start layout. It inflates the binding, can swap in the ear trainer
 * welcome texts, and attaches click listeners to the ok, next and reset views. The binding exists
 * only between onCreateView and onDestroyView, so every binding!! access must stay inside that
 * window.
 */
package app.home.lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PlayerDialogFragment
import app.calibration2.ActionClickListener
import app.calibration2.SecondaryClickListener
import app.result.ResultOptionClickListener
import app.ui.binding.LevelStartBinding
import com.lorsaria.amped.R

class LevelStartFragment(
    val showTitleText: Boolean = false
) : PlayerDialogFragment() {

    /**
     * Null whenever no view exists; cleared in onDestroyView so the fragment keeps no reference to
     * a destroyed view.
     */
    private var binding: LevelStartBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()
        // Without showTitleText the layout's own title and description stay in place.
        if (showTitleText) {
            binding!!.lessonTextTitle.text = context?.getString(R.string.welcome_to_ear_trainer)
            binding!!.lessonTextDescription.text = context?.getString(R.string.welcome_to_ear_trainer_detail)
        }
        binding!!.okButton.setOnClickListener(
            ActionClickListener(
                1,
                this@LevelStartFragment
            )
        )
        binding!!.nextButton.setOnClickListener(
            SecondaryClickListener(
                1,
                this@LevelStartFragment
            )
        )
        binding!!.resetLessonEvent.setOnClickListener(
            ResultOptionClickListener(
                this@LevelStartFragment,
                2
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LevelStartBinding.inflate(inflater, container, false)
        return binding!!.root
    }
}
