/*
 * Draws an animated bottom tab bar whose indicator slides between measured tab centres, and shows
 * a Bar panel above it for the selected tab. TabRow owns the state: drawTabItems reports each
 * item's layout coordinates through onCoordinates, and TabRow stores each centre x in
 * tabOffsetList. TabRow then converts the entry for selectedTabIndex to Dp, animates toward it and
 * passes the animated x back to drawTabItems, which draws the bump and magnifier there. Slot 0 of
 * the list is an off-screen position, so selectedTabIndex 0 means no tab and hides the Bar.
 */
package app.compose2

import android.os.Build
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.magnifier
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.introduction.quicktour.QuickTourItem as Bar
import app.onboarding2.SkillLevel as ContentKey
import app.home.ui2.BarItem
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * selectedTabIndex is 1-based against tabItems: 0 selects nothing, and n selects tabItems[n - 1].
 * ratio is the slide duration in milliseconds.
 */
@Composable
fun TabRow(
    contentKey: ContentKey,
    tabItems: List<BarItem>,
    selectedTabIndex: Int,
    isDark: Boolean,
    onTabSelected: (Int) -> Unit,
    onNextClick: () -> Unit,
    onStartAudio: () -> Unit,
    ratio: Int
) {
    val config = LocalConfiguration.current
    val screenWidth = config.screenWidthDp
    val density = LocalDensity.current
    // Negative 100dp in pixels, left of the screen edge; at density 2.5 this is -250px.
    val hiddenOffset = -with(density) { 100.dp.toPx() }

    // Starts with a single off-screen position; tab positions are filled in once laid out
    val tabOffsetList = remember {
        mutableStateListOf(hiddenOffset)
    }
    val tabCount = tabItems.size
    val tabMaxIndex = remember { mutableStateOf(0) }
    // Fraction of the Bar width to shift it left, growing with the selection: with 3 tabs and
    // selectedTabIndex 2 it is 2 / 4 = 0.5.
    val eachTabWidth = (selectedTabIndex).toFloat() / (tabCount + 1)
    val tabOffset = with(density) {
        // Until every tab has reported its position, the list may be shorter than the index, so
        // the last known entry is used instead; with only the initial entry, that is the
        // off-screen position.
        if(selectedTabIndex <= tabOffsetList.size - 1) {
            tabOffsetList[selectedTabIndex].toDp()}
        else{
            tabOffsetList[tabOffsetList.size - 1].toDp()}
        }
    // Anchor x for the Bar; it starts at the first composed tabOffset and moves only when Bar
    // invokes its callback, which copies the current target.
    val beforeBackTabIndex = remember { mutableStateOf(tabOffset) }
    // Animates the indicator x to the selected tab's centre over ratio milliseconds, so the bump
    // and magnifier slide rather than jump.
    val offsetAnimation =
        animateDpAsState(
            tabOffset,
            animationSpec = tween(ratio, easing = FastOutSlowInEasing)
        )
    val beforeNextTabIndex = remember { mutableStateOf(Offset.Zero) }

    val animatedOffset = with(density) { offsetAnimation.value.toPx() }
    // Index of the tab position closest to the animated offset
    val nearestIndex = remember(offsetAnimation.value) {
        tabOffsetList
            .mapIndexed { index, position -> index to abs(animatedOffset - position) }
            .minByOrNull { it.second }
            ?.first ?: 0
    }

    LaunchedEffect(tabOffsetList) {
        snapshotFlow { offsetAnimation.value }.collect { }
    }

    // Keyed on the animated value, this effect relaunches on every animation frame, and
    // onStartAudio runs once the value lands exactly on its target while a tab is selected.
    LaunchedEffect(offsetAnimation.value) {
        if (selectedTabIndex > 0 && offsetAnimation.value == tabOffset) {
            onStartAudio()
        }
    }

    Column(verticalArrangement = Arrangement.Bottom) {
        if (selectedTabIndex > 0) {
            // Recomputed when the anchor or the measured Bar width changes: with anchor 300px,
            // width 200px and fraction 0.5, the Bar starts at 300 - 100 = 200px. The width stays 0
            // until the first layout pass.
            val nextX = remember(beforeBackTabIndex.value, tabMaxIndex.value) {
                with(density) { beforeBackTabIndex.value.toPx() } - tabMaxIndex.value * eachTabWidth
            }
            val itemCount = tabItems.size
            // Requires contentByKey to hold contentKey for that tab; the !! throws a
            // NullPointerException otherwise.
            val content = tabItems[selectedTabIndex - 1].contentByKey[contentKey]!!

            Bar(
                selectedTabIndex,
                itemCount,
                content.tutorialText,
                onNextClick,
                { beforeBackTabIndex.value = tabOffset },
                Modifier
                    .offset { IntOffset(nextX.roundToInt(), 0) }
                    .padding(bottom = 16.dp)
                    .onGloballyPositioned { tabMaxIndex.value = it.size.width },
                0
            )
        }

        drawTabItems(
            tabItems = tabItems,
            selectedTabIndex = offsetAnimation.value,
            isDark = isDark,
            onTabSelected = onTabSelected,
            onCoordinates = { index, coordinates ->
                val center = coordinates.positionInRoot().x + coordinates.size.width / 2f
                if (index + 1 < tabOffsetList.size) {
                    tabOffsetList[index + 1] = center
                } else {
                    tabOffsetList.add(center)
                }
            },
        )
    }
}


/**
 * selectedTabIndex here is an x position in Dp, not an index; it centres both the bump and the
 * magnifier.
 */
@Composable
internal fun drawTabItems(
    tabItems: List<BarItem>,
    selectedTabIndex: Dp,
    isDark: Boolean,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onCoordinates: (Int, LayoutCoordinates) -> Unit,
) {

    val itemSize = 100.dp
    val bumpRadius = 40.dp
    val containerColor = colorResource(2131099798)
    // The outer Box is 100dp tall and the bar is 70dp at its bottom, leaving 30dp above the bar
    // for the bump and the magnified lens.
    val barHeight = 70.dp

    var rowModifier = modifier
        .fillMaxWidth()
        .height(itemSize)
        .graphicsLayer { clip = false }

    val density = LocalDensity.current
    val sourcePoint = Offset(
        with(density) { selectedTabIndex.toPx() },
        with(density) { 20.dp.toPx() }
    )

    // The platform magnifier is only available from API 29
    if (Build.VERSION.SDK_INT >= 29 && !isDark) {
        // Samples the bar around (x, 20dp) and shows it 1.5x enlarged at (x, -20dp), 40dp higher;
        // a cornerRadius of half the 100dp size makes the lens a circle.
        rowModifier = rowModifier.magnifier(
            sourceCenter = { Offset(selectedTabIndex.toPx(), 20.dp.toPx()) },
            magnifierCenter = { Offset(selectedTabIndex.toPx(), -20.dp.toPx()) },
            zoom = 1.5f,
            size = DpSize(itemSize, itemSize),
            cornerRadius = itemSize / 2,
            elevation = 0.dp,
            clip = false
        )
    }

    Box(modifier = rowModifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight)
                .background(colorResource(2131099821), RectangleShape)
                .align(Alignment.BottomCenter)
                .graphicsLayer { clip = false }
                .drawBehind {
                    // The bump is a circle of radius 40dp centred on the bar's top edge at x; with
                    // clip disabled, its upper half draws outside this Box.
                    drawCircle(
                        color = containerColor,
                        radius = bumpRadius.toPx(),
                        center = Offset(selectedTabIndex.toPx(), 0f)
                    )
                }
        )

        // SpaceEvenly spreads the items across the width, and their measured centres, not computed
        // slots, drive the indicator.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            tabItems.forEachIndexed { index, item ->
                val unselectedColor = colorResource(2131100574)
                // selected is always false, so every item uses unselectedColor, and selection
                // shows only through the bump and magnifier. Each item reports its coordinates
                // after every layout, so TabRow keeps its stored centre current.
                BottomNavigationItem(
                    selected = false,
                    onClick = { onTabSelected(index) },
                    icon = {
                        Icon(painter = painterResource(item.icon), contentDescription = null)
                    },
                    modifier = Modifier
                        .clickable { onTabSelected(index) }
                        .padding(8.dp)
                        .onGloballyPositioned { onCoordinates(index, it) },
                    label = {
                        Text(text = item.title)
                    },
                    unselectedContentColor = unselectedColor
                )
            }
        }
    }

}
