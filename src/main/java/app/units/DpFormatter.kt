/*
 * Formats dp values for the forum's inset and padding log lines, as Dp prints them ("16.0.dp"),
 * for Java callers that hold the raw float; top and bottom read a PaddingValues' edges.
 */
package app.units

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

object DpFormatter {
    @JvmStatic
    fun format(dp: Float): String = Dp(dp).toString()

    @JvmStatic
    fun top(values: PaddingValues): Float = values.calculateTopPadding().value

    @JvmStatic
    fun bottom(values: PaddingValues): Float = values.calculateBottomPadding().value
}
