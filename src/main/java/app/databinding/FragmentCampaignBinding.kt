/*
 * View binding of fragment_campaign: the root and the dismiss, action and next views the campaign
 * screen wires up.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

class FragmentCampaignBinding(
    private val rootView: ConstraintLayout,
    val dismiss: View,
    val actionBtn: MaterialButton,
    val next: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
