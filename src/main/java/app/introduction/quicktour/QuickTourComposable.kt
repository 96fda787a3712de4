/*
 * Drives the quick tour over the tab bar. selected holds 0 for no tab or i+1 for tab i, and a
 * one-time effect sets it to 1 so the first tab is shown after the first composition. Tab taps and
 * Next report moves as zero-based (from, to) pairs, and Next on the last tab calls onFinish
 * instead. nextVisible is false until TabRow reports its tabs as shown, and it gates showTabIcon.
 */
package app.introduction.quicktour

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose2.TabRow
import app.onboarding2.GuitarType
import app.onboarding2.SkillLevel
import app.home.ui2.BarItem

/**
 * Pins TabRow to the bottom centre of a full-size box and forwards every callback unchanged.
 */
@Composable
fun TabLayout(
    skillLevel: SkillLevel,
    index: Int,
    tabItems: List<BarItem>,
    tabsEnabled: Boolean,
    onTabSelected: (Int) -> Unit,
    onNextClick: () -> Unit,
    onTabsShown: () -> Unit,
) {
    Box(
        contentAlignment = Alignment.BottomCenter,
        modifier = Modifier.fillMaxSize()
    ) {
        TabRow(
            skillLevel,
            tabItems,
            index,
            tabsEnabled,
            onTabSelected,
            onNextClick,
            onTabsShown,
            1000
        )
    }
}

@Composable
fun QuickTourComposable(
    tabItems: List<BarItem>,
    skillLevel: SkillLevel,
    guitarType: GuitarType,
    tabsEnabled: Boolean,
    onNextClicked: (from: Int, to: Int) -> Unit,
    onFinish: (from: Int) -> Unit
) {
    // 0 = no tab, 1..N = selected index+1
    var selected by remember { mutableIntStateOf(0) }
    var nextVisible by remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once each time the composable enters composition.
    LaunchedEffect(key1 = Unit) {
        selected = 1
    }

    if (nextVisible) showTabIcon(selected, tabItems, skillLevel)

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxSize()
    ) {
        if (selected > 0) // skip if no tab selected
            showTabs(selected, tabItems, skillLevel, guitarType, 1000)
    }

    // Reads selected when invoked, not when created. For example, on tab 2 (selected 3), tapping
    // tab 0 reports (2, 0) and sets selected to 1.
    val onTabSelected = remember(onNextClicked) {
        { i: Int ->
            onNextClicked(selected - 1, i)
            nextVisible = false
            selected = i + 1
        }
    }
    // Clearing nextVisible on every move and setting it here ties the tab icon to TabRow having
    // shown its tabs.
    val onTabsShown = remember { { nextVisible = true } }
    // This lambda is rebuilt on every composition. With three tabs and selected 2, it reports (1,
    // 2) and moves to 3; pressed again, selected equals size, so it calls onFinish(2) and leaves
    // selected unchanged.
    val onNextClick = {
        nextVisible = false
        if (selected == tabItems.size) {
            onFinish(selected - 1)
        } else {
            onNextClicked(selected - 1, selected)
            // cycle 0..N
            selected = (selected + 1) % (tabItems.size + 1)
        }
    }

    TabLayout(
        skillLevel,
        selected,
        tabItems,
        tabsEnabled,
        onTabSelected,
        onNextClick,
        onTabsShown
    )
}
