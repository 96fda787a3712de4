/*
 * Returns IntOffset(offsetDp truncated, 0) and does not use density, so 12.7 gives (12, 0).
 */
package app.compose2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetFromDp(val offsetDp: Float) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(offsetDp.toInt(), 0)
    }
}
