/*
 * The entries of TabItem's two tab sets: four tabs, each an image of BoxIconSingletons with a label, and a custom
 * entry that shows TabIcon. Tab1 and Tab2 are the plain images, Tab3 and Tab4 the same tabs
 * selected.
 */
package app.subscription.ui

import androidx.compose.runtime.Composable
import com.lorsaria.amped.R

sealed class BlockedUsersNavigator(val labelRes: Int, val icon: @Composable () -> Unit) {
    object Tab1 : BlockedUsersNavigator(R.string.tab_item_progress, BoxIconSingletons.lambdaIconTwo)
    object Tab2 : BlockedUsersNavigator(R.string.tab_item_lessons, BoxIconSingletons.lambdaIconOne)
    object Tab3 : BlockedUsersNavigator(R.string.tab_item_progress, BoxIconSingletons.lambdaIconFour)
    object Tab4 : BlockedUsersNavigator(R.string.tab_item_lessons, BoxIconSingletons.lambdaIconThree)
    class Custom : BlockedUsersNavigator(R.string.tab_item_family, { TabIcon() })
}

