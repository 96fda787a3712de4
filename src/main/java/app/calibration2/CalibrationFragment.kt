/*
 * Inflates a layout, checks that seven of its child views exist, and keeps three of them in a
 * FragmentStore binding. onViewCreated then attaches two click listeners through that binding. The
 * binding is valid only between onCreateView and onDestroyView, and the !! calls rely on that
 * order.
 */
package app.calibration2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.audio.ui.BaseFragment
import app.ui.binding.FragmentStore
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton

class CalibrationFragment : BaseFragment() {

    /**
     * The next step of the calibration guide, the calibration intro; CalibrationNextClickListener
     * adds it on top once.
     */
    val viewModel23: Lazy<Fragment> = lazy {
        CalibrationIntroFragment()
    }
    private var binding: FragmentStore? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each listener gets this fragment and a number. Both calls throw if binding is still
        // null.
        binding!!.fragmentMap.setOnClickListener(app.ui.calibration.PagerPageClickListener(this, 1));
        binding!!.owner.setOnClickListener(app.ui.calibration.CalibrationNextClickListener(this, 2));
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // This local shadows the parameter and holds the inflated root view. attachToRoot is false
        // because the returned view is added by the fragment framework.
        val inflater = inflater
            .inflate(
                2131558509,
                container,
                false
            )

        // every view of the layout must be present; id names the first one missing
        var id = 2131362055
        // The nested checks stop at the first null view. Only the close button, the next button
        // and the root are kept, and the others are only checked to exist.
        val closeButton = ViewBindings.findChildViewById<View>(inflater, 2131362055) as ImageView?
        if (closeButton != null) {
            id = 2131362686
            if (ViewBindings.findChildViewById<View>(inflater, 2131362686) as TextView? != null) {
                id = 2131363103
                val nextButton = ViewBindings.findChildViewById<View>(inflater, 2131363103) as MaterialButton?
                if (nextButton != null) {
                    id = 2131363104
                    if (ViewBindings.findChildViewById<View>(inflater, 2131363104) as ImageView? != null) {
                        id = 2131363105
                        if (ViewBindings.findChildViewById<View>(inflater, 2131363105) as TextView? != null) {
                            id = 2131363106
                            if (ViewBindings.findChildViewById<View>(inflater, 2131363106) as TextView? != null) {
                                id = 2131363107
                                if (ViewBindings.findChildViewById<View>(inflater, 2131363107) as TextView? != null) {
                                    // The cast throws ClassCastException if the layout root is not
                                    // a ConstraintLayout.
                                    val layout = inflater as ConstraintLayout
                                    binding = FragmentStore(closeButton, layout, nextButton)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        val resourceName = inflater.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding stops it holding views that
        // no longer exist.
        binding = null
    }

}
