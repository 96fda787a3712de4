/*
 * Page 4 of the lesson result screen: troubleshooting help (troubleshooting_fragment). Its caption
 * ends in a link that writes to support (LinkClickableSpan); its first two icons open the
 * troubleshooting hints for notes and for chords.
 */
package app.troubleshoot

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.settings.account.SubscriptionClickListener
import app.settings.account.TroubleshootClickListener
import app.ui.binding.ImageGridBinding2
import com.lorsaria.amped.R

class ShareFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ImageGridBinding2 =
            DataBindingUtil.inflate(inflater, R.layout.troubleshooting_fragment, container, false)
        val link = getString(R.string.result_troubleshoot_link)
        val text = getString(R.string.result_troubleshoot_text, link)
        val spannable = SpannableString(text)
        val start = text.indexOf(link)
        spannable.setSpan(LinkClickableSpan(this), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.caption.text = spannable
        binding.caption.movementMethod = LinkMovementMethod.getInstance()
        binding.firstIcon.setOnClickListener(TroubleshootClickListener(1, this))
        binding.secondIcon.setOnClickListener(SubscriptionClickListener(1, this))
        return binding.root
    }
}
