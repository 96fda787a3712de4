/*
 * Item content for a lazy notification list: for each index it looks up that notification and
 * draws a NotificationRow whose click handler is remembered in a composition slot.
 */
package forum.ui

import com.lorsaria.amped.forum.data.Notification
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class NotificationItemsBuilder(val notifications: List<Notification>, val onNotificationAction: NavigateCallback) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int
    ) {
        val notification = notifications[p2]
        // A new callback or notification rebuilds the click lambda.
        val onClickAction = remember(onNotificationAction, notification) { { onNotificationAction(notification) } }
        NotificationRow(notification, onClickAction)
    }

}
