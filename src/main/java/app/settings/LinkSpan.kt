/*
 * Makes the terms text clickable, sending a support email with code 6 on tap, drawn in teal
 * without underline.
 */
package app.settings

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.lorsaria.amped.R
import app.imageloading.SupportUtils

class LinkSpan(val settingsFragment2: SettingsFragment2) : ClickableSpan() {

    override fun onClick(textView: View) {
        SupportUtils.sendSupportEmailForError(settingsFragment2.requireContext())
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first so the two lines after it override its styling.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(settingsFragment2.requireContext(), R.color.teal50)
    }
}
