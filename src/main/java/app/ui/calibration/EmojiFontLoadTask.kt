/*
 * Runnable with two jobs chosen by type: 0 looks up fragment 0 in a ProgressDialog's pager
 * adapter, and any other value loads the emoji font for a FontRequestMetadataLoader. The load
 * fetches the font, builds a typeface and a metadata repository from the font file, then passes
 * either the repository or the failure to h under lock d, and calls b afterwards on both paths.
 */
package app.ui.calibration

import A1.M_2
import I2.k_2
import android.graphics.Typeface
import android.os.Trace
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.lorsaria.amped.progressdialog.ProgressDialog
import n2.l_2

/**
 * Task whose work is chosen by [type]; [owner] is the object it acts on.
 */
class EmojiFontLoadTask(private val owner: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (owner as ProgressDialog).adapter.value.fragments.get(0)
            }
            else -> {
                val helper = owner as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                // If h is already null when checked under d, the task ends without fetching
                // anything.
                synchronized(helper.d) {
                    if (helper.h == null) {
                        return
                    }
                }
                try {
                    val result: l_2 = helper.c()
                    val resultCode = result.e
                    // Code 2 only waits for lock d and then still throws below, because only 0
                    // counts as success.
                    if (resultCode == 2) {
                        synchronized(helper.d) {
                            // Only waits for the lock.
                        }
                    }
                    if (resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. ($resultCode)"
                        )
                    }

                    var metadataRepo: k_2
                    try {
                        // The two trace sections nest, and each finally closes its own section, so
                        // every begin is matched by an end even when building throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface: Typeface? = i2.e_2.a.b(
                            helper.a,
                            arrayOf(result), 0
                        )
                        val buffer = i2.l_2.e(helper.a, result.a)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            metadataRepo = k_2(
                                typeface,
                                M_2.n(
                                    buffer
                                )
                            )
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(helper.d) {
                        helper.h?.b(metadataRepo)
                    }
                    helper.b()
                } catch (t: Throwable) {
                    // Every throwable, including the RuntimeExceptions raised above, is reported
                    // through h's a, and only while h is still set.
                    synchronized(helper.d) {
                        helper.h?.a(t)
                    }
                    helper.b()
                }
            }
        }
    }
}
