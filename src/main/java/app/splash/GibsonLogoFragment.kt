/*
 * Shows a logo and loading indicators while the activity-scoped VideoViewModel reports saving, and
 * grows the progress bar's horizontal scale to full. The binding exists only between onCreateView
 * and onDestroyView. The running animator is kept so it can be cancelled when the view is
 * destroyed.
 */
package app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.audio.ui.BaseFragment
import app.extensions.observe
import app.ui.binding.GibsonLogoBinding
import app.video2.VideoViewModel
import com.lorsaria.amped.R

class GibsonLogoFragment :BaseFragment(){

    /**
     * Scoped to the activity, so this fragment shares saving state with other screens of the same
     * activity.
     */
    private val viewModel5 by lazy {
        ViewModelProvider(requireActivity()).get(VideoViewModel::class.java)
    }
    private var logoAnimator: ViewPropertyAnimator? = null
    private var binding : GibsonLogoBinding? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observe(viewModel5.savingState) {
            with(binding!!) {
                // A null state throws here; false hides every element.
                ivGibsonLogo.isVisible = it!!
                loadingAnim.isVisible = it
                tvLoading.isVisible = it
                progressVideo.isVisible = it
                if(it){
                    val animate = progressVideo.animate()
                        .scaleX(1f).setDuration(10000L)
                    animate.start()
                    // Only the latest animator is kept; an earlier one is not cancelled.
                    logoAnimator = animate
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.gibson_logo, container, false)
        binding = GibsonLogoBinding.bind(view)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cancels the animation while the binding still exists, before it is released below.
        binding!!.run {
            logoAnimator?.cancel()
            progressVideo.clearAnimation()
        }
        super.onDestroyView()
        // Cleared after super so no observer or animation keeps the old view.
        binding = null
    }
}
