/*
 * Clickable text span. On click it calls SupportUtils.sendSupportEmailForError with no error and the
 * owning fragment's context, and it draws the link in red with no underline.
 */
package app.troubleshoot

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.imageloading.SupportUtils
import com.lorsaria.amped.R

/**
 * [ClickableSpan] that calls [SupportUtils.sendSupportEmailForError] when clicked
 * and draws the link colored and without underline.
 */
class LinkClickableSpan(private val parentFragment: ShareFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        SupportUtils.sendSupportEmailForError(
            parentFragment.requireContext(),
            null
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass sets the link color and underline, so the overrides below must come after
        // it to take effect.
        super.updateDrawState(ds)
        ds.run {
            isUnderlineText = false
            color = ContextCompat.getColor(parentFragment.requireContext(), R.color.colorRed)
        }
    }
}
