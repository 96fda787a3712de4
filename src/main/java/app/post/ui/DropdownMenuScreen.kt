/*
 * Shows a menu button and a dropdown built from a list of ForumMenuItem entries: plain actions run
 * their callback, and submenus expand in place inside the same dropdown. Two remembered values are
 * shared by every callback. expanded controls whether the dropdown is visible, and selectedIndex
 * holds the list position of the single open submenu, or null. Every path that closes the menu
 * (dismiss, action click, submenu entry click) also clears selectedIndex, so reopening always
 * shows all submenus collapsed. A local MaterialTheme override restyles only the menu, leaving the
 * rest of the screen untouched.
 */
package app.post.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import forum.ui.ComposableSingletons.optionsMenuButton
import forum.ui2.ForumMenuItem

@Suppress("unused")
@Composable
fun DropdownMenuSection(
    items: List<ForumMenuItem>,
    modifier: Modifier = Modifier,
    containerColor: Color = colorResource(2131099835), // Surface color inside the menu theme
    contentColor: Color = Color.Black // OnSurface color inside the menu theme
) {
    // Remembered across recompositions but not across configuration changes, so rotating the
    // screen closes the menu.
    val expandedState = remember { mutableStateOf(false) }
    var expanded by expandedState
    val selectedIndexState = remember { mutableStateOf<Int?>(null) }
    var selectedIndex by selectedIndexState // Keeps track of the open submenu's index

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        optionsMenuButton {
            expanded = true
            selectedIndex = null
        }
        // Applies only to content inside this block; RoundedCornerShape(12) means 12 percent of
        // the shorter side, not 12 dp.
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                surface = containerColor,
                onSurface = contentColor
            ),
            shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(12))
        ) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    expanded = false
                    selectedIndex = null
                }
            ) {
                // The list position doubles as the submenu's identity, so selectedIndex refers to
                // whatever item sits at that index; items of any other ForumMenuItem type draw
                // nothing.
                items.forEachIndexed { index, item ->
                    when (item) {
                        is ForumMenuItem.MenuAction -> DropdownMenuItem(
                            text = { TitleContent(item)() },
                            onClick = ClearSelection(item, expandedState, selectedIndexState),
                            leadingIcon = { IconContent(item)() }
                        )
                        is ForumMenuItem.MenuSubmenu -> {
                            // Toggles without closing the menu, so at most one submenu is open:
                            // with selectedIndex 2, tapping index 4 sets 4, and tapping 4 again
                            // sets null.
                            DropdownMenuItem(
                                text = { ReportContent(item)() },
                                onClick = { selectedIndex = if (selectedIndex == index) null else index },
                                leadingIcon = { ImageContent(item)() },
                                trailingIcon = {
                                    Icon(
                                        if (selectedIndex == index) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                                        contentDescription = null
                                    )
                                }
                            )
                            // The entries of the open submenu are listed right below it
                            if (selectedIndex == index) {
                                // Entry rows have no icon; the menu state is cleared before the
                                // action runs, so the action can reopen or change the menu without
                                // being overridden.
                                for (action in item.items) {
                                    DropdownMenuItem(
                                        text = { SubtitleContent(action)() },
                                        onClick = DismissDialog(action, expandedState, selectedIndexState)
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
