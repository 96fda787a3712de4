/*
 * The skill-level range slider of the guide filters: two thumbs on the whole levels 1 to 10. It
 * shows the range it is given and reports every move through onValueChange.
 */
package app.home.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RangeSlider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TextRangeSlider(
    value: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit
) {
    RangeSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        valueRange = 1f..10f,
        steps = 8
    )
}
