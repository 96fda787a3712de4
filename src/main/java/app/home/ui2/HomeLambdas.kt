/*
 * Holds a reusable button content lambda that draws an icon followed by the upper-cased enroll
 * label, both in the primary color; its RowScope receiver lets it fill a button's content slot.
 */
package app.home.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.lorsaria.amped.R

object HomeLambdas {
    /**
     * The inner Row adds 20 dp of side padding and aligns children to the top, so the text's 3 dp
     * top padding places it 3 dp below the icon's top edge.
     */
    val contentLambda: @Composable (RowScope.() -> Unit) = {
        Row(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The enroll string doubles as the icon's content description, so accessibility
            // services announce the same word the label shows.
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = stringResource(R.string.enroll),
                modifier = Modifier.padding(end = 1.dp),
                tint = Color2.primary
            )
            Text(
                text = stringResource(R.string.enroll).uppercase(),
                modifier = Modifier.padding(top = 3.dp),
                color = Color2.primary,
                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                fontSize = 14.sp
            )
        }
    }
}
