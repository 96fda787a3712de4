/*
 * Android UI helpers: grouped number text for price labels, immersive full-screen flags, a
 * clickable support link inside text, LiveData observation tied to a fragment, and looking up
 * where an asset sits inside the package file.
 */
package app.imageloading

import android.app.Activity
import android.content.Context
import android.icu.text.DecimalFormat
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.audio.ui.BaseFragment
import com.lorsaria.amped.R
import java.io.IOException
import timber.log.Timber

object UiUtils {

    fun formatGrouped(bytes: Double): String {
        // A new formatter is built on every call; the pattern always shows two decimals, so 1234.5
        // gives "1 234.50".
        val formatter = DecimalFormat("#,##0.00")
        formatter.setGroupingSize(3)
        formatter.setGroupingUsed(true)
        val symbols = formatter.getDecimalFormatSymbols()
        symbols.setGroupingSeparator(' ')
        formatter.setDecimalFormatSymbols(symbols)
        val formatted = formatter.format(bytes)
        return formatted
    }

    /**
     * Assigning, not OR-ing, replaces any visibility flags set earlier on the decor view.
     */
    fun hideSystemBars(activity: Activity) {
        // Set the IMMERSIVE_STICKY flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        activity.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
    }

    fun makeLinkSpan(context: Context, text: CharSequence, linkText: String, linkColor: Boolean):
            SpannableString {
        val span: SpannableString = SpannableString(text)
        // Clicking the link sends a support email with code 0x6. The link always takes the accent
        // colour, and linkColor only controls underlining.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                SupportUtils.sendSupportEmailForError(context, null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = linkColor
                ds.color = ContextCompat.getColor(context, R.color.accent)
            }
        }
        val linkStart: Int
        // Only the first occurrence is linked; linkText must appear in text.
        linkStart = text.indexOf(linkText)
        span.setSpan(clickableSpan, linkStart, linkStart + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }


    fun BaseFragment.observeLiveData(liveData: LiveData<*>, function: (Any?) -> Unit) {
        val lifecycleOwner: LifecycleOwner = this.viewLifecycleOwner
        // Mode 0 forwards each emitted value to function and returns Unit.
        liveData.observe(lifecycleOwner, Observer<Any?> { function(it) })
    }


    /** The range of the asset at path in the package file; an asset that can't be opened gives an empty range. */
    fun getAssetRange(context: Context, path: String): IntPair = path.getAssetRange(context) ?: IntPair(0, 0)

    fun String.getAssetRange(context: Context): IntPair? {
        try {
            // openFd only works for assets stored uncompressed; a compressed asset fails with an
            // IOException and yields null.
            context.assets.openFd(this).let { fd ->
                val assetRange = IntPair(fd.startOffset.toInt(), fd.length.toInt())

                // The range is copied into plain numbers first, so closing the descriptor before
                // returning does not affect it.
                fd.parcelFileDescriptor.close()
                return assetRange
            }
        } catch (ioe: IOException) {
            val logger = Timber.Forest
            ioe.printStackTrace()
            Unit.also {
                logger.e("String.toTrackInfo(): Error when opening or closing $this. $it")
            }

            return null
        }
    }
}
