/*
 * Shows the campaign screen as a player dialog inflated from an XML layout. onCreateView checks
 * that nine child views exist and stores a binding holding the root and three of them; if any view
 * is missing, it throws with the name of the first one. onViewCreated relies on that binding to
 * attach click listeners to the action and next buttons, so it must run after onCreateView has
 * returned. The view model comes from the activity's store, so it is shared with anything else in
 * the same activity.
 */
package app.campaign.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.binding.PlayerDialogFragment
import app.databinding.FragmentCampaignBinding
import com.lorsaria.amped.R
import app.telemetry.AnalyticsTracker
import app.viewmodel.ViewModelFactory
import viewmodels.LessonPlaybackViewModel

class CampaignFragment : PlayerDialogFragment() {

    /**
     * Set only when every required view is found, and stays null if the checks fail.
     */
    var binding: FragmentCampaignBinding? = null
    /**
     * Created on first access, and requireActivity throws if the fragment is not attached at that
     * moment.
     */
    val viewModel by lazy {
        val activity = requireActivity()
        val factory = ViewModelFactory(CampaignViewModelFactory.INSTANCE)
        ViewModelProvider(
            activity.viewModelStore,
            factory,
            activity.defaultViewModelCreationExtras
        )[LessonPlaybackViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_campaign, container, false)
        val dismissButton = ViewBindings.findChildViewById<View>(view, R.id.dismiss)
        val guidelineStart = ViewBindings.findChildViewById<Guideline>(view, R.id.guide_start)
        val guidelineEnd = ViewBindings.findChildViewById<Guideline>(view, R.id.guide_end)
        val actionBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.action_btn)
        val locationText = ViewBindings.findChildViewById<TextView>(view, R.id.location_text)
        val locationIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.location_icon)
        val nextBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.next)
        val scanConstraint = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.scan_constraint)
        val viewScanForPackage = ViewBindings.findChildViewById<TextView>(view, R.id.view_scan_for_package)

        // All nine views must be present, even though only the root, dismiss, action and next
        // views go into the binding.
        if (dismissButton != null && guidelineStart != null && guidelineEnd != null) {
            if (actionBtn != null && locationText != null && locationIcon != null && nextBtn != null &&
                scanConstraint != null && viewScanForPackage != null) {
                binding = FragmentCampaignBinding(
                    view as ConstraintLayout,
                    dismissButton,
                    actionBtn,
                    nextBtn
                )
                return view
            }
        }
        // Report the first required view that is missing, in layout order
        val missingId = when {
            dismissButton == null -> R.id.dismiss
            guidelineStart == null -> R.id.guide_start
            guidelineEnd == null -> R.id.guide_end
            actionBtn == null -> R.id.action_btn
            locationText == null -> R.id.location_text
            locationIcon == null -> R.id.location_icon
            nextBtn == null -> R.id.next
            scanConstraint == null -> R.id.scan_constraint
            else -> R.id.view_scan_for_package
        }
        // getResourceName turns the id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()

        // binding is non-null here because onCreateView either assigned it or threw.
        val actionButton = binding!!.actionBtn
        // Declining clears the completed flag before dismissal and sets loading after, so
        // observers see that order; it is logged under the MaybeLater key.
        actionButton.setOnClickListener {
            viewModel.isCompleted.setValue(false)
            dismiss()
            viewModel.isLoading.setValue(true)
            AnalyticsTracker.trackEvent(
                "CompetitionPopUp",
                Bundle().apply { putString("MaybeLater", "MaybeLater") },
            )
        }

        val nextButton = binding!!.next
        // Accepting dismisses too; in debug builds it also starts the competition at once.
        nextButton.setOnClickListener {
            viewModel.isCompleted.setValue(false)
            dismiss()
            if (viewModel.isDebug) viewModel.isStarted.postValue(true)
            AnalyticsTracker.trackEvent("CompetitionPopUp",
                Bundle().apply {
                    putString("Record", "Record")
                })
        }
    }
}
