/*
 * A menu entry is either a clickable action with an optional icon or a submenu. A submenu holds
 * only actions, so nesting stops at one level.
 */
package forum.ui2

import androidx.annotation.DrawableRes

sealed interface ForumMenuItem {
	data class MenuAction(
		val label: String,
		@DrawableRes val iconRes: Int?,
		val onClick: () -> Unit
	) : ForumMenuItem

	data class MenuSubmenu(
		val label: String = "Report",
		@DrawableRes val iconRes: Int = 2131231894,
		val items: List<MenuAction>
	) : ForumMenuItem
}
