/*
 * Draws the home screen's bottom navigation bar from the tabs that getVisibleTabs keeps. A tab is
 * marked selected when the current back stack destination, or any graph that contains it, has that
 * tab's route. Tapping a tab calls navigateTo, which passes a NavigateAction to the
 * NavHostController to set the pop-up and single-top options.
 */
package app.home.ui2

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.R
import com.lorsaria.amped.home.HomeSections
import androidx.compose.material.BottomNavigation as MaterialBottomNavigation

@Composable
fun BottomNavigation(navController: NavHostController) {
    val tabItems = getVisibleTabs()

    val navBackStackEntry = navController.currentBackStackEntryAsState().value
    val currentDestination = navBackStackEntry?.destination
    // The map is rebuilt only when currentDestination changes. Example: if a destination sits
    // inside a nested graph whose route equals a tab's route, hierarchy reaches that graph and the
    // tab is selected. If there is no destination, the comparison is null == true, which is false,
    // so every tab is unselected.
    val selectedStates = remember(currentDestination) {
        tabItems.associateWith {
            currentDestination?.hierarchy?.any { destination -> destination.route == it.route } == true
        }
    }

    MaterialBottomNavigation(
        modifier = Modifier
            .height(67.dp),
        backgroundColor = colorResource(R.color.f8f8f8),
        contentColor = colorResource(R.color.gray_50),
    ) {
        tabItems.forEach { barItem ->

            BottomNavigationItem(
                selected = selectedStates.getOrDefault(barItem, false),
                onClick = { navigateTo(navController, barItem.route) },
                icon = { TabIcon(barItem.icon, barItem.title) },
                label = { BarItemTitleContent(item = barItem) },
                selectedContentColor = colorResource(R.color.vibrantColor),
                unselectedContentColor = colorResource(R.color.gray_50),
            )
        }
    }
}

@Composable
fun TabIcon(iconResId: Int, iconDescription: String) {
    val painter = painterResource(id = iconResId)
    // getDimension returns pixels, so dividing by density converts them back to dp. For example,
    // 24 px at density 3.0 gives 8.dp.
    val density = LocalDensity.current.density
    Icon(
        painter = painter,
        contentDescription = iconDescription,
        modifier = Modifier.padding(
            top = (LocalContext.current.resources.getDimension(R.dimen.nav_lesson_icon_padding_top)/density).dp,
            bottom = (LocalContext.current.resources.getDimension(R.dimen.nav_lesson_icon_padding_bottom)/density).dp
        )
    )
}

// Leaves out the tabs that the app's preferences hide
fun getVisibleTabs(): List<BarItem> {
    return with(MyApp.plistPreferences) {
        when {
            // Tabs are matched by their exact title text, so a tab is removed only when its title
            // is exactly "Songs" or "Guides".
            hideSongs && hideGuides -> HomeSections.sections.filter { it.title != "Songs" && it.title != "Guides" }
            hideSongs -> HomeSections.sections.filter { it.title != "Songs" }
            hideGuides -> HomeSections.sections.filter { it.title != "Guides" }
            else -> HomeSections.sections
        }
    }
}
