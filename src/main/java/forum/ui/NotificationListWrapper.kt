/*
 * Restart lambda that re-invokes NotificationList with the arguments captured when it was built,
 * so the runtime can recompose that call on its own.
 */
package forum.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.debug.ProfileMenuCallback
import com.lorsaria.amped.forum.data.Notification

class NotificationListWrapper(val notifications: List<Notification>, val onNotificationAction: ProfileMenuCallback, val modifier: Modifier, val flags: Int) : Function2<Composer, Int, kotlin.Unit>{
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // ORing in 1 forces the re-invoked call to recompose instead of skipping.
        val flags = updateChangedFlags(this.flags or 1)
        forum.ui.NotificationList(notifications, onNotificationAction, modifier, p1, flags)
    }

}
