/*
 * Draws a 2dp strip of two progress bars with swapped teal colours that show alpha and its
 * complement side by side.
 */
package app.compose2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R

@Composable
fun FadeBox(modifier: Modifier, alpha: Float) {
    Row (
        modifier = modifier
            .fillMaxWidth()
            .height(2.dp)
    ){
        // Two complementary bars: the first fills by alpha, the second by the remainder
        LinearProgressIndicator(
            progress = { alpha },
            modifier = modifier.fillMaxWidth(0.5f),
            color = colorResource(R.color.teal_1),
            trackColor = colorResource(R.color.teal_2)
        )
        // Row measures this bar with the width the first bar left, so fillMaxWidth(1f) gives it
        // the other half. With alpha 0.25, the first bar is a quarter teal_1 and this one is three
        // quarters teal_2.
        LinearProgressIndicator(
            progress = { 1f - alpha },
            modifier = modifier.fillMaxWidth(1f),
            color = colorResource(R.color.teal_2),
            trackColor = colorResource(R.color.teal_1)
        )
    }
}
