/*
 * Renders a bordered progress card with three parts: a title, a status message chosen from
 * completed and total, and a row of total circles. The first completed circles are filled with the
 * active color and carry a check mark. The message has three cases: nothing done shows a string
 * formatted with total, and all done or more shows a fixed string. Anything in between shows a
 * plural string keyed on the remaining count.
 */
package app.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

@Composable
fun ShowProgress(completed: Int, total: Int) {
    val activeColor = colorResource(2131099798)
    val inactiveColor = Color.Gray
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .border(1.dp, colorResource(2131099828), RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(2131887274),
                color = Color.White,
                fontFamily = FontFamily(Font(2131296267)),
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(8.dp))
            // completed == 0 is tested first, so when total is also 0 the starting message wins
            // over the finished one.
            val message = when {
                completed == 0 -> stringResource(2131887273, total)
                completed >= total -> stringResource(2131887272)
                else -> {
                    // Example: completed 2 and total 5 give remaining 3, which both selects the
                    // plural form and fills its format argument.
                    val remaining = (total - completed).coerceAtLeast(0)
                    LocalContext.current.resources.getQuantityString(
                        2131755011,
                        remaining,
                        remaining
                    )
                }
            }
            // The message shares the gray used for pending circles.
            Text(text = message, color = inactiveColor, style = MaterialTheme.typography.bodyMedium)
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A total of 0 or less draws no circles. Example: completed 2 and total 4 fill
                // steps 1 and 2 with checks and leave steps 3 and 4 gray. A completed count above
                // total fills every circle.
                repeat(total) { i ->
                    val step = i + 1
                    val isCompleted = step <= completed
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .background(if (isCompleted) activeColor else inactiveColor, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Pending steps get no icon, only the gray circle.
                        if (isCompleted) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = "Completed",
                                modifier = Modifier.size(24.dp),
                                tint = Color.Black
                            )
                        }
                    }
                }
            }
        }
    }
}

/** The session page's name for this card: today's lessons against the daily goal. */
@Composable
fun StepProgressRow(dailyCompleted: Int, numberOfSteps: Int) = ShowProgress(dailyCompleted, numberOfSteps)
