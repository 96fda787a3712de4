/*
 * The star in front of a song's star score: drawn in full once any star is earned, faded while the
 * song has none.
 */
package app.veldevia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorsaria.amped.R

@Composable
fun StarIcon(earned: Boolean) {
    Image(
        painter = painterResource(R.drawable.ic_total_stars),
        contentDescription = if (earned) "stars earned" else "no stars",
        modifier = Modifier.size(14.dp),
        alpha = if (earned) 1f else 0.4f
    )
}
