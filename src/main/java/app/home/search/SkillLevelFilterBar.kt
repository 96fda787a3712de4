/*
 * Renders a skill-level filter panel above a lazy grid. The caller owns the selected range and
 * receives every slider change through onFilterChanged, so the panel only shows what it is given.
 * The outer box measures its own pixel height after layout, and when that height changes an effect
 * converts it to dp and writes it into viewModel.filterState. The panel fades out over 300 ms once
 * the grid leaves its top position and fades back in when the grid returns there. A header shows
 * the rounded range, and a legend lists the numbers 1 to 10 above four level names.
 */
package app.home.search

import timber.log.Timber
import androidx.compose.ui.graphics.Color
import app.gridscreen.GuidesViewModel
import com.lorsaria.amped.R
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.round

@Composable
fun SkillLevelFilterBar(
    viewModel: GuidesViewModel,
    skillRange: ClosedFloatingPointRange<Float>,
    lazyGridState: LazyGridState,
    onFilterChanged: (ClosedFloatingPointRange<Float>) -> Unit,
) {
    // Pixel height of the outer box, set by onGloballyPositioned; it is 0 until the first layout
    // pass, so filterState first receives 0 dp.
    var pillHeight by remember { mutableStateOf(0) }
    val pillHeightDp = with(LocalDensity.current) { pillHeight.toDp() }

    // The grid counts as scrolled once its first item is no longer fully at the top
    val isScrolled = lazyGridState.firstVisibleItemIndex > 0 || lazyGridState.firstVisibleItemScrollOffset > 0

    // Animate alpha based on scroll state
    val pillsAlpha by animateFloatAsState(
        targetValue = if (isScrolled) 0f else 1f,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )


    // Keyed on the pixel height, so this runs again only when the measured height changes, not on
    // every layout pass; pillHeightDp is computed in the same composition, so it matches the key.
    LaunchedEffect(pillHeight) {
        Timber.d("SkillLevelFilterScreen: $pillHeightDp")
        viewModel.filterState.value = pillHeightDp
    }

    // Alpha only changes how the panel is drawn; the box keeps its full size, so the reported
    // height stays the same while faded.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(pillsAlpha)
            .background(colorResource(id = R.color.bg_highlight))
            .onGloballyPositioned { coordinates ->
                pillHeight = coordinates.size.height
            }
    ) {
        // Caps the content at 400 dp and centres it, so on wide screens the highlight background
        // spans the full width while the controls stay narrow.
        Column(
            modifier = Modifier
                .widthIn(max = 400.dp)
                .align(Alignment.Center)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SkillLevelFilterHeader(
                skillRange
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Each change goes straight to the caller; the slider shows the new range only after
            // the caller passes it back as skillRange.
            TextRangeSlider(
                value = skillRange,
                onValueChange = { newRange ->
                    onFilterChanged(newRange)
                }
            )

            SkillLevelLegend()
        }
    }
}

@Composable
fun SkillLevelFilterHeader(
    selectedRange: ClosedFloatingPointRange<Float>
) {


    // Runs once for each new range value, not on every recomposition.
    LaunchedEffect(selectedRange) {
        Timber.d("SkillLevelFilterHeader: ${selectedRange.toString()}")

    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = "SKILL LEVEL FILTER",
            fontFamily = FontFamily(Font(R.font.plusjakartasans_bold)),
            fontSize = 21.sp,
            color = Color.White,
        )
        // Each end is rounded on its own, for example 2.4..7.6 shows as 2-8; kotlin.math.round
        // sends halves to the even number, so 2.5 shows as 2.
        Text(
            text = "${round(selectedRange.start).toInt()}" +
                    "-${round(selectedRange.endInclusive).toInt()}",
            fontFamily = FontFamily(Font(R.font.plusjakartasans_semibold)),
            fontSize = 16.sp,
            color = Color.White,
        )
    }
}

@Composable
fun SkillLevelLegend() {
    val levels = listOf("Novice", "Beginner", "Intermediate", "Advanced")
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // SpaceBetween spreads the ten numbers evenly, and the four level names below are
            // spaced on their own, so a name is not tied to any particular number.
            repeat(10) { index ->
               val text = (index + 1).toString()
                Text(
                    text = text,
                    modifier = Modifier,
                    color = colorResource(id = R.color.foreground),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.plusjakartasans)),
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            levels.forEach { level ->
                Text(
                    text = level,
                    color = colorResource(id = R.color.foreground),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.plusjakartasans_semibold)),
                )
            }
        }
    }
}
