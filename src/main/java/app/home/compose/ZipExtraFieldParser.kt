/*
 * Gives four untyped slots two unrelated uses. composeContent reads them as two callbacks, a home
 * view model and the selected tab. parseExtra reads them as a source plus three holders for
 * timestamps. parseExtra acts only on the ZIP extended timestamp extra field and ignores other
 * header IDs.
 */
package app.home.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import app.home.ui2.HomeViewModel
import java.io.IOException
import kotlin.jvm.internal.Ref

private const val EXTRAID_EXTENDED_TIMESTAMP = 0x5455

class ZipExtraFieldParser(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int,
) {
    @Composable
    fun composeContent() {
        val home = third as HomeViewModel
        val tab by fourth as MutableState<HomeTab>
        // The third argument is true only when the Profile tab is selected and
        // appSettings.isEnabled() is false.
        ProfileEditBar(
            first as () -> Unit,
            second as () -> Unit,
            tab == HomeTab.HOME && !home.appSettings.isEnabled(),
        )
    }

    fun parseExtra(headerId: Int, dataSize: Long) {
        when (headerId) {
            EXTRAID_EXTENDED_TIMESTAMP -> {
                val ext = dataSize
                if (ext < 1) throw IOException("bad zip: extended timestamp extra too short")
                val source = first as okio.BufferedSource
                var flags = source.readByte().toInt()
                // The low three bits of the flags say which timestamps follow: bit 0 for
                // modification, bit 1 for access and bit 2 for creation.
                val hasModificationDate = (flags and 1) == 1
                val hasAccessDate = (flags and 2) == 2
                val hasCreationDate = (flags and 4) == 4
                val t = ext
                // One flags byte plus four bytes for each timestamp that is present.
                val required = 1L +
                    (if (hasModificationDate) 4 else 0) +
                    (if (hasAccessDate) 4 else 0) +
                    (if (hasCreationDate) 4 else 0)
                // For example, flags 3 needs 1 + 4 + 4 = 9 bytes, so a dataSize of 5 throws before
                // any timestamp is taken from source.
                if (t < required) {
                    throw IOException("bad zip: extended timestamp extra too short")
                }

                // Timestamps are taken in the fixed order modification, access, creation, and each
                // is multiplied by 1000. A timestamp that is absent leaves its holder unchanged.
                if (hasModificationDate) {
                    (second as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                }
                if (hasAccessDate) {
                    (third as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                }
                if (hasCreationDate) {
                    (fourth as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                }
            }
            else -> Unit
        }
    }
}
