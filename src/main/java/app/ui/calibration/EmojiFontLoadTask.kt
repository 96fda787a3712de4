/*
 * Runnable chosen by type: 0 looks up fragment 0 in a ProgressDialog's pager adapter (the other
 * type, EmojiCompat's font loading for a FontRequestMetadataLoader that R8 merged in, stays with
 * the library).
 */
package app.ui.calibration

import com.lorsaria.amped.progressdialog.ProgressDialog

/**
 * Task whose work is chosen by [type]; [owner] is the object it acts on.
 */
class EmojiFontLoadTask(private val owner: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (owner as ProgressDialog).adapter.fragments.get(0)
            }
        }
    }
}
