/*
 * Renders a bordered card with a title, a description chosen from `completed` and `total`, and a
 * row of seven numbered week tiles. The row starts up to three weeks before `completed`, so the
 * current week sits near the left side once enough weeks have passed. Tiles below `completed` use
 * the completed color, the tile equal to `completed` uses the current color, and later tiles use
 * the upcoming colors. Gradient overlays fade the row's edges; the left fade appears only when
 * earlier weeks are out of view.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.lorsaria.amped.R
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * `completed` serves as the current week number, while `total` only picks and fills the
 * description text; neither is bounded here, so a negative `total` falls through to the last
 * description branch.
 */
@Composable
fun PageIndicator(
    completed: Int,
    total: Int,
    modifier: Modifier = Modifier
) {
    // First week shown in the row of seven, up to three weeks before the current one
    val currentWeek = maxOf(1, completed - 3)
    val currentColor = colorResource(id = R.color.colorWarning)
    val completeColor = colorResource(id = R.color.colorDisabled)
    val upcomingColor = Color(0xFF606060)
    val weekTextColor = Color.Black
    val upcomingTextColor = Color(0xFFD0D0D0)
    // One font family is shared by the title and the week numbers, so both render in the same
    // typeface.
    val fontFamily = FontFamily(Font(R.font.kumarone))

    // The border is applied after the padding, so it is drawn 16 dp inside the full width rather
    // than at the outer edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .border(
                1.dp,
                colorResource(id = R.color.colorGuardianBackground),
                shape = RoundedCornerShape(16.dp)
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(R.string.big_pager),
                color = Color.White,
                fontFamily = fontFamily,
                style = MaterialTheme.typography.titleLarge
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Branches are tested in order, so `completed == 0` wins even when `total` is 0 or 1.
            // For example, `completed = 1` with `total = 0` passes "your first", and `completed =
            // 2` with `total = 0` passes "another".
            val description = when {
                completed == 0 -> stringResource(R.string.small_pager, total)
                total == 0 -> stringResource(R.string.tiny_pager, if (completed == 1) "your first" else "another")
                // This branch passes `completed + 1` rather than `total`; for example, `completed
                // = 4` passes 5.
                total == 1 -> stringResource(R.string.pager_big, completed + 1)
                else -> stringResource(R.string.pager_small, total)
            }
            Text(
                text = description,
                color = Color.Gray,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The Box stacks the fade overlays over the tile row, because children declared later
            // are drawn on top of earlier ones.
            Box {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // There are always seven consecutive tiles starting at `currentWeek`. For
                    // example, `completed = 5` gives tiles 2 through 8: weeks 2–4 are completed, 5
                    // is current and 6–8 are upcoming. With `completed = 0` the row is 1–7 and
                    // every tile is upcoming.
                    repeat(7) { index ->
                        val weekNumber = currentWeek + index
                        val isCompleted = weekNumber < completed
                        val isCurrent = weekNumber == completed

                        val backgroundColor = when {
                            isCompleted -> completeColor
                            isCurrent -> currentColor
                            else -> upcomingColor
                        }

                        // Completed and current tiles share black text; only upcoming tiles get
                        // the light gray.
                        val textColor = when {
                            !isCurrent && !isCompleted -> upcomingTextColor
                            else -> weekTextColor
                        }

                        Box(
                            modifier = Modifier
                                .size(38.dp)
                                .background(backgroundColor, shape = RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The top padding shifts the digits slightly downward inside the
                            // centered 38 dp tile.
                            Text(
                                text = weekNumber.toString(),
                                color = textColor,
                                fontSize = 24.sp,
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(top = 5.dp)
                            )
                        }
                    }
                }

                // Fade at the left edge when earlier weeks are hidden
                if (currentWeek > 1) {
                    // This fade is 50 dp wide against 38 dp on the right, starting at 90% black.
                    // It shows only when `currentWeek > 1`, which means `completed` is 5 or more.
                    Box(
                        modifier = Modifier
                            .height(38.dp)
                            .width(50.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(Color.Black.copy(alpha = 0.9f), Color.Transparent)
                                )
                            )
                    )
                }
                // Fade at the right edge
                Box(
                    modifier = Modifier
                        .height(38.dp)
                        .width(38.dp)
                        .align(Alignment.CenterEnd)
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color.Transparent, Color.Black.copy(alpha = 0.9f))
                            )
                        )
                )
            }
        }
    }
}
