/*
 * Button that shows a busy state while its action runs: setLoading(true) disables it and replaces
 * its label with an ellipsis; setLoading(false) restores the label and enables it again.
 */
package com.lorsaria.amped.core.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    var isLoading: Boolean = false
        private set

    private var label: CharSequence? = null

    fun setLoading(loading: Boolean) {
        if (loading == isLoading) return
        isLoading = loading
        if (loading) {
            label = text
            text = "\u2026"
        } else {
            text = label
        }
        isEnabled = !loading
    }
}
