/*
 * Builds the settings screen: onCreateView inflates the layout and stores it in binding,
 * onViewCreated fills a support label whose terms part is a LinkSpan and wires four buttons to
 * click listeners, and onDestroyView drops the binding. The Fragment lifecycle runs onCreateView
 * before onViewCreated, so the forced binding reads there hold.
 */
package app.settings

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.audio.ui.BaseFragment
import app.campaign.ui.SettingsDialogFragment
import app.troubleshoot.HintDialogType
import app.troubleshoot.TroubleshootDialogFragment
import app.ui.binding.ImageRowBinding
import com.lorsaria.amped.R
import clicks.IndexedClickListener
import taps.FragmentClickListener

class SettingsFragment2 : BaseFragment() {

    // Shared with the hosting activity
    val viewModel: SettingsViewModel by lazy { ViewModelProvider(requireActivity())[SettingsViewModel::class] }

    override fun onViewCreated(view: View, rankType: Bundle?) {
        val binding1 = binding!!

        val termsOfUse = getString(R.string.terms)
        val text = getString(R.string.menu_support, termsOfUse)
        binding1.labelText.setText(text)

        val markDownString = binding!!.labelText.text

        val spannableText = SpannableString(markDownString)
        val linkSpan = LinkSpan(this)
        // text must contain termsOfUse, since indexOf returning -1 would make setSpan throw; the
        // offsets come from text but are applied to the label's current text, so both must be the
        // same string.
        val spanStart = text.indexOf(termsOfUse)
        spannableText.setSpan(linkSpan, spanStart, spanStart + termsOfUse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding!!.labelText.text = spannableText
        // Without LinkMovementMethod the TextView would not pass taps on to LinkSpan.
        binding!!.labelText.movementMethod = LinkMovementMethod.getInstance()

        val rateUs = binding!!
        rateUs.thumbBadge.setOnClickListener(ClickActionListener(0,this))
        rateUs.thumbEnd.setOnClickListener(IndexedClickListener(1,this))
        rateUs.thumbCenter.setOnClickListener(FragmentClickListener(this, 2))
        rateUs.thumbStart.setOnClickListener {
            val confirmAlertDialog: SettingsDialogFragment = SettingsDialogFragment().apply {
                setTitleRes(R.drawable.audio_svg)
                setIcon(R.string.settings_audio_settings, false)
                setMessageRes(2131886222)
                setPositiveButton(R.string.more_details, ConfirmAction(this@SettingsFragment2))
                setNegativeButton(R.string.close, CancelAction)
            }
            confirmAlertDialog.show(childFragmentManager, "dialogtag")
        }
    }


    var binding: ImageRowBinding? = null


    override fun onCreateView(inflater: LayoutInflater, oval: ViewGroup?, rankType: Bundle?): View {
        return ImageRowBinding.inflate(inflater, oval, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }.also { this.binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
