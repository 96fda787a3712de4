/*
 * Shows the intro screen of the calibration flow. It inflates the layout, checks that every
 * required child view exists, and keeps the root, the action button and one image view in the
 * binding. Taps are then routed through two listeners: one on the action button and one on the
 * whole root layout.
 */
package app.calibration2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import databinding.CalibrationIntroBinding
import app.ui.dropdown.DispatchingClickListener
import app.ui.calibration.CalibrationStartClickListener
import app.audio.ui.BaseFragment

internal class CalibrationIntroFragment : BaseFragment() {

    /**
     * Set only by a successful onCreateView and cleared in onDestroyView.
     */
    private var binding: CalibrationIntroBinding? = null

    val viewModel22: Lazy<androidx.fragment.app.Fragment> = lazy { CourseLevelsFragment() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558508, container, false)
        // Every required child view must exist; the id of the first missing one is reported
        var missingId = 2131362018
        // Each step sets missingId before the lookup, so the first null lookup leaves its own id
        // there for the exception.
        val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131362018)
        if (button != null) {
            missingId = 2131362019
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362019) != null) {
                missingId = 2131362020
                if (ViewBindings.findChildViewById<TextView>(view, 2131362020) != null) {
                    missingId = 2131362021
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362021) != null) {
                        missingId = 2131362055
                        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362055)
                        if (imageView != null) {
                            // The cast throws if the layout's root is not a ConstraintLayout.
                            val root = view as ConstraintLayout
                            // Arguments are passed with the image view first and the root second.
                            binding = CalibrationIntroBinding(imageView, root, button)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The !! throws if this runs without a live binding, that is, before onCreateView
        // succeeded or after onDestroyView.
        binding!!.let {

            // The action button gets DispatchingClickListener with this fragment and code 1.
            it.actionButton.setOnClickListener(DispatchingClickListener(this, 1))

            // Clicks on the root layout go to CalibrationStartClickListener with code 2; taps on
            // the button are handled by the button's own listener.
            binding!!.rootLayout.setOnClickListener(CalibrationStartClickListener(this, 2))
        }
    }

    /**
     * Releasing the binding after super avoids keeping the destroyed view's hierarchy alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
